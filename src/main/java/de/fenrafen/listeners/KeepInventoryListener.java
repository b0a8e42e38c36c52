/*
 * When keep-inventory is enabled, lets dying players keep their items and experience level, clears
 * the drops and dropped experience, and takes 10% of the maximum durability from every damageable
 * item they carry.
 */
package de.fenrafen.listeners;

import de.fenrafen.FenraFen;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class KeepInventoryListener implements Listener {

    private final FenraFen plugin;

    public KeepInventoryListener(FenraFen plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerDeath(PlayerDeathEvent event) {
        if (!plugin.getConfigManager().isEnabled("keep-inventory")) return;

        event.setKeepInventory(true);
        event.setKeepLevel(true);
        // Clearing the drops as well as keeping the inventory stops the kept items from also
        // landing on the ground, which would duplicate them.
        event.getDrops().clear();
        event.setDroppedExp(0);

        // 10% durability loss on keep-inventory
        for (ItemStack item : event.getEntity().getInventory().getContents()) {
            applyDurabilityPenalty(item);
        }
    }

    /**
     * Empty slots (null) and items whose material has no durability, such as blocks or food, are
     * left untouched.
     */
    private void applyDurabilityPenalty(ItemStack item) {
        if (item == null) return;
        short maxDur = item.getType().getMaxDurability();
        if (maxDur <= 0) return;
        ItemMeta meta = item.getItemMeta();
        if (!(meta instanceof Damageable damageable)) return;
        // Example: max durability 250 gives ceil(25.0) = 25 and max durability 33 gives ceil(3.3)
        // = 4, so every damageable item loses at least one point.
        int penalty = (int) Math.ceil(maxDur * 0.1);
        int newDamage = damageable.getDamage() + penalty;
        // Damage is capped one below the maximum so the penalty never destroys an item: 240 + 25 =
        // 265 on a 250 item is stored as 249.
        damageable.setDamage(newDamage >= maxDur ? maxDur - 1 : newDamage);
        // getItemMeta hands back a copy, so the changed meta only takes effect once it is written
        // back to the stack.
        item.setItemMeta(meta);
    }
}
