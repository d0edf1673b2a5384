/*
 * Starts the plugin: registers the inventory listeners, binds the "dictionary" command to its
 * executor and tab completer, and starts bStats metrics; nothing needs undoing on disable.
 */
package me.mivavio.dictionary;

import me.mivavio.dictionary.commands.CommandDictionary;
import me.mivavio.dictionary.commands.CommandDictionaryTab;
import me.mivavio.dictionary.menu.listeners.InventoryListeners;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        PluginManager pm = this.getServer().getPluginManager();

        pm.registerEvents(new InventoryListeners(), this);

        getCommand("dictionary").setExecutor(new CommandDictionary());
        getCommand("dictionary").setTabCompleter(new CommandDictionaryTab());

        // bStats uses this id to attribute the collected metrics to the plugin.
        int pluginId = 23749;
        new Metrics(this, pluginId);
    }

    @Override
    public void onDisable() {

    }
}
