// Part of the stand-in for the Paper server: a command's name and usage from plugin.yml.
package org.bukkit.command;

public abstract class Command {

    private final String name;
    private final String usage;

    protected Command(String name, String usage) { this.name = name; this.usage = usage == null ? "/" + name : usage; }

    public String getName() { return name; }

    public String getUsage() { return usage; }
}
