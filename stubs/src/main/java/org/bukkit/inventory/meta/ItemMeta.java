// Paper API stand-in.
package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;

public interface ItemMeta {
    Component displayName();
    void displayName(Component displayName);
    List<String> getLore();
    void setLore(List<String> lore);
}
