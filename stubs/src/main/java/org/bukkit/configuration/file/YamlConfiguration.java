// Paper API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.values.putAll(new Yaml().<Map<String, Object>>load(Files.readString(file.toPath())));
        } catch (IOException | RuntimeException missingOrEmpty) {
        }
        return config;
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
    }

    public boolean isSet(String path) { return values.containsKey(path); }
    /**
     * Writes straight into the values, as if copyDefaults were on; Bukkit keeps defaults apart.
     */
    public void addDefault(String path, Object value) { values.putIfAbsent(path, value); }
    public YamlConfigurationOptions options() { return new YamlConfigurationOptions(); }
    public boolean getBoolean(String path, boolean def) { return values.get(path) instanceof Boolean value ? value : def; }
    public String getString(String path) { return (String) values.get(path); }
}
