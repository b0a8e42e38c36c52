// Part of the stand-in for the Paper server.
package org.bukkit.event.player;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

/**
 * Holds a join message that listeners can read or replace; unlike Paper's event, this stub has no
 * handler list.
 */
public class PlayerJoinEvent extends PlayerEvent {

    private Component joinMessage;

    public PlayerJoinEvent(Player who, Component joinMessage) { super(who); this.joinMessage = joinMessage; }

    public Component joinMessage() { return joinMessage; }

    public void joinMessage(Component joinMessage) { this.joinMessage = joinMessage; }
}
