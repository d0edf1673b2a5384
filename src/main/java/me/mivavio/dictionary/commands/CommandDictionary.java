/*
 * Runs the "dictionary" command for players only. "define" followed by one or more words looks the
 * phrase up through Dictionary and, when a Word comes back, opens the word menu. "credits" prints
 * a fixed block of colour-coded lines. Any other input returns false so Bukkit shows the usage
 * text.
 */
package me.mivavio.dictionary.commands;

import java.util.Arrays;
import java.util.List;

import me.mivavio.dictionary.menu.OpenWordMenu;
import me.mivavio.dictionary.utils.TextUtils;
import me.mivavio.dictionary.word.Dictionary;
import me.mivavio.dictionary.word.Word;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class CommandDictionary implements CommandExecutor {

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {

        // Console and command blocks get a plain message and true, so they never see the usage
        // text.
        if (sender instanceof Player) {
            Player player = (Player) sender;

            // Subcommands match case-insensitively, so "DEFINE" and "Define" both work.
            if (args.length > 0) {
                if (args[0].equalsIgnoreCase("define")) {
                    // This length check keeps a bare "define" out of the lookup; it falls through
                    // to the usage return at the end.
                    if (args.length > 1) {

                        // All words after "define" are looked up, so "define ice cream" searches "ice cream".
                        // This call waits for the HTTP reply on the command's thread, up to Dictionary's timeouts.
                        Word word = Dictionary.getWordInfo(player, String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
                        if (word != null) {
                            // The menu opens only after the lookup has returned, on the same
                            // thread that ran the command.
                            OpenWordMenu.openWordMenu(player, word);
                        }
                        // Without a word, Dictionary has already told the player why.
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("credits")) {
                    // Colour codes here use '&' and are translated line by line in the loop below;
                    // List.of gives an unmodifiable list.
                    List<String> credits = List.of(
                            "&8-------------------------------",
                            "&7Created by: &eExampleAuthor",
                            "&7Version: &ev1.0.0.0",
                            "&7Discord: &ehttps://chat.example/invite",
                            "&7Download: &ehttps://downloads.example/dictionary",
                            "&8-------------------------------"
                    );

                    for (String credit : credits) {
                        player.sendMessage(TextUtils.processColorCodes(credit));
                    }
                    // Returning true after printing stops Bukkit from adding the usage text.
                    return true;
                }
            }
        } else {
            sender.sendMessage("Only players can execute this command!");
            return true;
        }
        // Returning false makes Bukkit send the command's usage text: no arguments, an unknown
        // subcommand, or "define" without a word.
        return false;
    }

    private String combine(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        int size = list.size();

        for (int i = 0; i < size; i++) {
            String current = list.get(i);

            if (i == size - 1 && size > 1) {
                result.append("and ").append(current);
            } else {
                result.append(current);
                if (i < size - 2) {
                    result.append(", ");
                } else if (i == size - 2) {
                    result.append(" ");
                }
            }
        }

        return result.toString();
    }

}
