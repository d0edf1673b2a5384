// Paper API stand-in.
package org.bukkit.inventory;

public interface Inventory {
    int getSize();
    void setItem(int index, ItemStack item);
}
