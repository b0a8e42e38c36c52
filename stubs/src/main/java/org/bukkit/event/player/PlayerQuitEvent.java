// Part of the stand-in for the Paper server.
package org.bukkit.event.player;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

    /**
     * Lacks Paper's quit reason (getReason).
     */
    private Component quitMessage;

    public PlayerQuitEvent(Player who, Component quitMessage) { super(who); this.quitMessage = quitMessage; }

    public Component quitMessage() { return quitMessage; }

    public void quitMessage(Component quitMessage) { this.quitMessage = quitMessage; }
}
