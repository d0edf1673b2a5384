/*
 * Cancels any click in a view whose title starts with "Dictionary: ", as the word menu's does, so
 * its items stay put; clicks in other inventories are left alone.
 */
package me.mivavio.dictionary.menu.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryListeners implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (event.getView().getTitle().startsWith("Dictionary: ")) {
            event.setCancelled(true);
        }
    }

}
