package me.mivavio.dictionary.menu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.mivavio.dictionary.utils.TextUtils;
import me.mivavio.dictionary.word.Word;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Opens a five-row menu with the word in slot 4 and one knowledge book per part of speech.
 */
public class OpenWordMenu {

    public static void openWordMenu(Player player, Word word) {
        if (word == null) {
            return;
        }

        // Chest sizes must be a multiple of 9. With 45, the rows are slots 0–8 through 36–44.
        Inventory inv = Bukkit.createInventory(null, 45, "Dictionary: " + word.getWord());

        // Add placeholder glass panes
        ItemStack placeholder = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta placeholderMeta = placeholder.getItemMeta();
        placeholderMeta.displayName(Component.text(" "));
        placeholder.setItemMeta(placeholderMeta);
        // Every slot is filled first, so later setItem calls replace only the slots they use.
        for (int i = 0; i < inv.getSize(); i++) {
            inv.setItem(i, placeholder);
        }

        // Display the word itself
        inv.setItem(4, itemBuilder(Material.PAPER, 1, "&fWord: &d&n{word}".replace("{word}", word.getWord()), null, null));

        // Start adding definitions
        int slotIndex = 19; // Second column of the third row
        for (Map.Entry<String, Word.PartOfSpeechInfo> entry : word.getPartsOfSpeechInfo().entrySet()) {
            String partOfSpeech = entry.getKey();
            Word.PartOfSpeechInfo info = entry.getValue();

            List<String> lore = new ArrayList<>();
            lore.add("§6Part of Speech: §f" + partOfSpeech);
            lore.add("§7Definitions:");

            // Add each definition to the lore
            for (String definition : info.getDefinitions()) {
                int maxLineLength = 50; // Adjust this based on ItemStack lore width

                boolean firstLine = true;
                // First line starts with a dash, continued lines with spaces
                for (int start = 0; start < definition.length();) {
                    // Determine the end of the current chunk
                    int end = Math.min(start + maxLineLength, definition.length());

                    // Backtrack to the last space if not at the end of the definition
                    if (end < definition.length() && !Character.isWhitespace(definition.charAt(end))) {
                        int lastSpace = definition.lastIndexOf(' ', end);
                        // Without a space inside the chunk, the cut stays a hard 50 characters.
                        if (lastSpace > start) {
                            end = lastSpace;
                        }
                    }

                    // Extract the chunk
                    String line = definition.substring(start, end);

                    if (firstLine) {
                        lore.add(" §f- " + line);
                        firstLine = false;
                    } else {
                        lore.add(" §f  " + line);
                    }

                    // Skips the break space when the cut fell on one; a hard cut loses no character.
                    start = end < definition.length() && Character.isWhitespace(definition.charAt(end)) ? end + 1 : end; // Move to the next chunk
                }
            }

            // Add synonyms if available
            if (!info.getSynonyms().isEmpty()) {
                lore.add("§7Synonyms:");
                for (String synonym : info.getSynonyms()) {
                    lore.add(" §f- " + synonym);
                }
            }

            // Add antonyms if available
            if (!info.getAntonyms().isEmpty()) {
                lore.add("§7Antonyms:");
                for (String antonym : info.getAntonyms()) {
                    lore.add(" §f- " + antonym);
                }
            }

            // Set the item for this part of speech
            inv.setItem(slotIndex++, itemBuilder(Material.KNOWLEDGE_BOOK, 1, "&e" + word.getWord(), lore, null));

            // Adjust slot positions when the end of a row is reached
            if (slotIndex % 9 == 0) {
                // Row three uses 19–26. Reaching 27 jumps to 29, so row four uses 29–35, then row
                // five uses 38–44.
                slotIndex += 2; // Skip the first two slots of the next row
            }

            // Limit the number of items to fit the inventory size
            if (slotIndex >= inv.getSize()) {
                // After slot 44, slotIndex becomes 47, so at most 22 parts of speech are shown and
                // the rest are dropped.
                break;
            }
        }

        // Open the inventory for the player
        player.openInventory(inv);
    }



    private static ItemStack itemBuilder(Material material, int amount, String name, List<String> lore, List<ItemFlag> itemFlags) {
        ItemStack item = new ItemStack(material, amount);
        ItemMeta meta = item.getItemMeta();

        // Names use & codes converted here, while lore lines already carry § codes.
        meta.displayName(TextUtils.stringToComponent(TextUtils.processColorCodes(name)));
        if (lore != null) meta.setLore(lore);
        if (itemFlags != null)
            for (ItemFlag flag : itemFlags) {
                item.addItemFlags(flag);
            }
        item.setItemMeta(meta);

        return item;
    }

}
