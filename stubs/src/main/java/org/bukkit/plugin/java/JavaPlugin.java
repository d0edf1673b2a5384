// Paper API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File dataFolder;
    private boolean enabled;

    public final void init(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
    }

    /**
     * Calls the hook even when the state is unchanged; Bukkit's setEnabled checks first.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) onEnable(); else onDisable();
    }

    public Server getServer() { return Bukkit.getServer(); }
    public PluginCommand getCommand(String name) { return getServer().getPluginCommand(name); }
    public File getDataFolder() { return dataFolder; }
    public PluginDescriptionFile getDescription() { return description; }
    public Logger getLogger() { return Logger.getLogger(description.getName()); }
    public boolean isEnabled() { return enabled; }
    public void onEnable() { }
    public void onDisable() { }
}
