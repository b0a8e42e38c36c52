// Part of the stand-in for the Paper server.
package org.bukkit.plugin;

public interface Plugin {}
