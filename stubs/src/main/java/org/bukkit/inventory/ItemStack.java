// Paper API stand-in.
package org.bukkit.inventory;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta = new Meta();
    public ItemStack(Material type) { this.type = type; }
    /**
     * Drops the amount; Bukkit keeps it.
     */
    public ItemStack(Material type, int amount) { this(type); }
    public Material getType() { return type; }
    /**
     * Returns the live meta; Bukkit returns a copy.
     */
    public ItemMeta getItemMeta() { return meta; }
    public boolean setItemMeta(ItemMeta itemMeta) { meta = itemMeta; return true; }
    public void addItemFlags(ItemFlag... itemFlags) { }

    private static final class Meta implements ItemMeta {
        private Component name;
        private List<String> lore = List.of();
        public Component displayName() { return name; }
        public void displayName(Component displayName) { name = displayName; }
        public List<String> getLore() { return lore; }
        public void setLore(List<String> lore) { this.lore = lore; }
    }
}
