// Paper API stand-in.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    /**
     * Bukkit stores both settings; this stub ignores them.
     */
    public YamlConfigurationOptions header(String value) { return this; }
    public YamlConfigurationOptions copyDefaults(boolean value) { return this; }
}
