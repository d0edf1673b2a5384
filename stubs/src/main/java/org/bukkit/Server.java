// Paper API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();
    PluginCommand getPluginCommand(String name);
    Collection<? extends Player> getOnlinePlayers();
    Inventory createInventory(InventoryHolder owner, int size, String title);
}
