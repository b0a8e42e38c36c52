// Part of the stand-in for the Paper server: a command declared in plugin.yml and its handlers.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {

    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, String usage) { super(name, usage); }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }

    /** Runs the executor; a false answer shows the usage, as the server does. */
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (executor == null || executor.onCommand(sender, this, commandLabel, args)) return true;
        sender.sendMessage(getUsage().replace("<command>", commandLabel));
        return false;
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return completer == null ? List.of() : completer.onTabComplete(sender, this, alias, args);
    }
}
