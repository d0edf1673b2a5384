/*
 * Supplies tab completions for the dictionary command: only the first argument gets suggestions,
 * namely whichever of define and credits begin with what was typed, and every later argument gets
 * an empty list.
 */
package me.mivavio.dictionary.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.jetbrains.annotations.NotNull;

public class CommandDictionaryTab implements TabCompleter {

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        List<String> completions = new ArrayList<>();

        if (args.length == 1) {
            for (String subcommand : List.of("define", "credits")) {
                // Lowercasing the typed text lets "CR" still match credits.
                if (subcommand.startsWith(args[0].toLowerCase())) {
                    completions.add(subcommand);
                }
            }
        }

        return completions;
    }

}
