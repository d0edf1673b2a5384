/*
 * Turns &-codes into §-codes and parses §-coded text into an Adventure component, so &-coded text
 * must go through processColorCodes before stringToComponent.
 */
package me.mivavio.dictionary.utils;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.ChatColor;

public class TextUtils {

    public static String processColorCodes(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static Component stringToComponent(String text) {
        return LegacyComponentSerializer.legacySection().deserialize(text);
    }

}
