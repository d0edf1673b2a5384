// Paper API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class Bukkit {
    private static Server server;
    public static void setServer(Server server) { Bukkit.server = server; }
    public static Server getServer() { return server; }
    public static Inventory createInventory(InventoryHolder owner, int size, String title) { return server.createInventory(owner, size, title); }
    /**
     * Runs each task at once on the caller's thread; Bukkit waits for the next tick.
     */
    public static BukkitScheduler getScheduler() { return (plugin, task) -> { task.run(); return new BukkitTask() { }; }; }
    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    public static String getName() { return "Stand-in"; }
    public static String getVersion() { return "1.21"; }
    public static boolean getOnlineMode() { return false; }
}
