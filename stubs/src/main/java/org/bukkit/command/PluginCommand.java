// Paper API stand-in.
package org.bukkit.command;

import java.util.List;

public final class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;
    private TabCompleter completer;
    public PluginCommand(String usage) { this.usage = usage; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) { return completer.onTabComplete(sender, this, alias, args); }

    /**
     * Skips Bukkit's enabled and permission checks, and sends the usage text whole rather than
     * line by line.
     */
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        boolean success = executor.onCommand(sender, this, commandLabel, args);
        if (!success) {
            sender.sendMessage(usage.replace("<command>", commandLabel));
        }
        return success;
    }
}
