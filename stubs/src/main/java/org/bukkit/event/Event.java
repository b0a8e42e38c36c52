// Part of the stand-in for the Paper server.
package org.bukkit.event;

public abstract class Event {}
