// Paper API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

/**
 * Not an Event here, and cancelling just stores a flag instead of Bukkit's DENY or ALLOW result.
 */
public class InventoryClickEvent {
    private final InventoryView view;
    private boolean cancelled;
    public InventoryClickEvent(InventoryView view) { this.view = view; }
    public InventoryView getView() { return view; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
