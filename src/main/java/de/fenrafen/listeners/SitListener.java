/*
 * Seats players on an invisible, small, gravity-free armor stand spawned just below them, and
 * tracks each sitter's stand by UUID. sit or toggleSit puts a player down. stand gets them up,
 * either when called directly or when the player dismounts their own stand or quits, and it
 * removes the stand so no entity is left behind. The map lives only in memory.
 */
package de.fenrafen.listeners;

import de.fenrafen.FenraFen;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDismountEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * ✦ SitListener - Uses invisible ArmorStand to simulate sitting.
 */
public class SitListener implements Listener {

    private final FenraFen plugin;
    /**
     * Holds one stand per seated player; isSitting only checks for a key here, and stand removes
     * the entry before touching the entity.
     */
    private final Map<UUID, ArmorStand> sitters = new HashMap<>();

    public SitListener(FenraFen plugin) {
        this.plugin = plugin;
    }

    public boolean isSitting(Player player) {
        return sitters.containsKey(player.getUniqueId());
    }

    public boolean toggleSit(Player player) {
        if (isSitting(player)) {
            stand(player);
            return false;
        } else {
            sit(player);
            return true;
        }
    }

    public void sit(Player player) {
        if (!plugin.getConfigManager().isEnabled("sit")) {
            player.sendMessage("§c[FenraFen] The sit feature is currently disabled.");
            return;
        }
        // Without this check a second call would spawn another stand and overwrite the map entry,
        // leaving the first stand in the world.
        if (isSitting(player)) return;

        // Working on a clone leaves the location returned by the player unchanged when Y is
        // lowered.
        Location loc = player.getLocation().clone();
        loc.setY(loc.getY() - 1.2); // Position at block level

        // The configure callback is applied before the stand appears in the world, so players
        // never see it visible or falling.
        ArmorStand stand = loc.getWorld().spawn(loc, ArmorStand.class, armorStand -> {
            armorStand.setVisible(false);
            armorStand.setGravity(false);
            armorStand.setSmall(true);
            armorStand.setInvulnerable(true);
            armorStand.setMarker(false);
            armorStand.setCollidable(false);
        });

        stand.addPassenger(player);
        sitters.put(player.getUniqueId(), stand);
        player.sendMessage("§7[FenraFen] §aSitting down. Sneak or move to stand up.");
    }

    public void stand(Player player) {
        // Removing the map entry first means the dismount event raised by eject finds nothing for
        // this player and doesn't call stand again.
        ArmorStand stand = sitters.remove(player.getUniqueId());
        if (stand != null) {
            stand.eject();
            stand.remove();
        }
    }

    @EventHandler
    public void onDismount(EntityDismountEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!(event.getDismounted() instanceof ArmorStand)) return;
        ArmorStand stand = sitters.get(player.getUniqueId());
        // Comparing against the tracked stand ignores dismounts from any other armor stand the
        // player rides.
        if (stand != null && stand.equals(event.getDismounted())) {
            stand(player);
        }
    }

    /**
     * Cleanup if the sitting player quits
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // Does nothing for players who aren't sitting, because stand only acts when the map holds
        // a stand for them.
        stand(event.getPlayer());
    }
}
