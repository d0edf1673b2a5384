// Paper API stand-in.
package org.bukkit;

import java.util.regex.Pattern;

/**
 * Declares no constants, unlike Bukkit's ChatColor.
 */
public enum ChatColor {
    ;
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orx])", Pattern.CASE_INSENSITIVE)
                .matcher(textToTranslate).replaceAll(code -> "\u00a7" + code.group(1).toLowerCase());
    }
}
