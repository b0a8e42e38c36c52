/*
 * Builds the 54-slot admin panel and answers slot and title lookups for the click listener.
 * openGUI builds a fresh inventory on every call: glass panes on the outer rows and columns, a
 * header, one wool item per row of FEATURE_MAP coloured by that feature's current state, info
 * items for RTP, homes and sleep settings, and a close barrier. The listener recognises the panel
 * by its exact title and turns a clicked slot back into a feature key with getFeatureForSlot, so
 * drawing and lookup both use the same table.
 */
package de.fenrafen.managers;

import de.fenrafen.FenraFen;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUIManager {

    private final FenraFen plugin;
    /**
     * The title is the panel's only marker: isGUITitle compares it exactly, so changing it changes
     * what the listener accepts, and any other inventory with this title would also be treated as
     * the panel.
     */
    public static final String GUI_TITLE = "§8✦ §bFenraFen §8✦ Admin Panel";

    // Map: slot -> feature key
    private static final Object[][] FEATURE_MAP = {
        // slots 10-16
        {10, "keep-inventory", "§eKeep Inventory", "§7Players keep items on death", "§7Tools/Armor lose §c10% durability"},
        {11, "rtp", "§eRandom Teleport", "§7Allows /rtp command", "§7Radius: §b{radius} blocks"},
        {12, "sit", "§eSit", "§7Allows /sit command", "§7Players can sit on the ground"},
        {13, "tree-feller", "§eTree Feller", "§7Breaks entire tree at once", "§7When a log is broken"},
        {14, "afk", "§eAFK Mode", "§7Allows /afk command", "§7Switches to spectator while AFK"},
        {15, "tps-display", "§eTPS Display", "§7Shows server TPS above hotbar", "§7Toggle per-player: /tps on|off"},
        {16, "homes", "§eHomes", "§7Allows /home & /sethome", "§7Max §b3 §7homes per player"},
        // slots 28-34
        {28, "death-counter", "§eDeath Counter", "§7Shows death count in tab list", ""},
        {29, "back", "§e/back Command", "§7Teleport to last death location", ""},
        {30, "heal", "§e/heal Command", "§7Admin can heal players", ""},
        {31, "feed", "§e/feed Command", "§7Admin can feed players", ""},
        {32, "fly", "§e/fly Command", "§7Admin can toggle player fly", ""},
        {33, "ping", "§e/ping Command", "§7Shows player ping in ms", ""},
        {34, "sleep-voting", "§eSleep Voting", "§7Auto night-skip on vote", "§7Threshold: §b{sleep}%"},
        // slots 46-49
        {46, "custom-messages", "§eCustom Join/Leave Msgs", "§7Custom join & leave messages", "§7Configurable in config.yml"},
        {47, "god-mode", "§eGod Mode", "§7Admin /god command", "§7Invincibility toggle"},
        {48, "speed", "§e/speed Command", "§7Admin set walk/fly speed", ""},
        {49, "repair", "§e/repair Command", "§7Admin repair item(s)", ""},
    };

    public GUIManager(FenraFen plugin) {
        this.plugin = plugin;
    }

    public void openGUI(Player player) {
        // A null holder with 54 slots gives six rows of nine, where slot = row * 9 + column.
        Inventory inv = Bukkit.createInventory(null, 54, GUI_TITLE);

        // Border of black glass panes around the edge
        ItemStack borderPane = makeItem(Material.BLACK_STAINED_GLASS_PANE, " ", List.of());
        // Example: slot 17 is row 1, column 8 and gets a pane, while slot 10 is row 1, column 1
        // and stays free. All feature slots lie inside the border; slots 4 and 53 get panes that
        // are overwritten below by the header and the close button.
        for (int i = 0; i < 54; i++) {
            int row = i / 9;
            int col = i % 9;
            if (row == 0 || row == 5 || col == 0 || col == 8) {
                inv.setItem(i, borderPane);
            }
        }

        // Header (slot 4 center top)
        inv.setItem(4, makeItem(Material.NETHER_STAR,
                "§6§lFenraFen Admin Panel",
                List.of("§7Toggle features on/off.", "§7Click a feature to toggle it.")));

        // Populate feature items
        for (Object[] entry : FEATURE_MAP) {
            // Each row is laid out as slot, key, name, first lore line and second lore line; the
            // casts throw ClassCastException if a row breaks that layout.
            int slot = (int) entry[0];
            String feature = (String) entry[1];
            String name = (String) entry[2];
            String desc1 = (String) entry[3];
            String desc2 = (String) entry[4];

            // Both the wool colour and the last lore line come from the live config, so reopening
            // the panel after a toggle shows the new state.
            boolean enabled = plugin.getConfigManager().isEnabled(feature);
            Material mat = enabled ? Material.LIME_WOOL : Material.RED_WOOL;

            // Replace placeholders
            if (feature.equals("rtp")) desc2 = desc2.replace("{radius}", String.valueOf(plugin.getConfigManager().getRTPRadius()));
            // Only rtp and sleep-voting carry placeholders; with the default config values,
            // {radius} becomes 5000 and {sleep} becomes 50.
            if (feature.equals("sleep-voting")) desc2 = desc2.replace("{sleep}", String.valueOf(plugin.getConfigManager().getSleepPercentage()));

            List<String> lore;
            // Features with an empty second line get a three-line lore, so the description isn't
            // followed by two blank lines.
            if (desc2.isEmpty()) {
                lore = Arrays.asList(
                    desc1,
                    "",
                    enabled ? "§a● ENABLED - Click to disable" : "§c● DISABLED - Click to enable"
                );
            } else {
                lore = Arrays.asList(
                    desc1, desc2,
                    "",
                    enabled ? "§a● ENABLED - Click to disable" : "§c● DISABLED - Click to enable"
                );
            }

            inv.setItem(slot, makeItem(mat, name, lore));
        }

        // Show RTP-specific settings row
        inv.setItem(20, makeItem(Material.COMPASS,
                "§bRTP Radius",
                List.of("§7Current: §e" + plugin.getConfigManager().getRTPRadius() + " blocks",
                        "§7Min: §e" + plugin.getConfigManager().getRTPMinRadius() + " blocks",
                        "",
                        "§7Use §f/rtp setradius <blocks> §7to change.")));

        // Slots 20, 21 and 38 are not in FEATURE_MAP, so clicks on these info items are cancelled
        // by the listener and otherwise ignored.
        inv.setItem(21, makeItem(Material.WHITE_BED,
                "§bHome Settings",
                List.of("§7Max homes per player: §e" + plugin.getConfigManager().getMaxHomes(),
                        "",
                        "§7Edit §fhomes.max-homes §7in config.yml")));

        inv.setItem(38, makeItem(Material.ORANGE_BED,
                "§bSleep Vote Threshold",
                List.of("§7Percentage needed: §e" + plugin.getConfigManager().getSleepPercentage() + "%",
                        "",
                        "§7Edit §fsleep-voting.percentage §7in config.yml")));

        // Close button
        inv.setItem(53, makeItem(Material.BARRIER,
                "§cClose",
                List.of("§7Click to close this menu.")));

        // Opening a new inventory replaces whatever the player has open, which is how the listener
        // redraws the panel after a toggle.
        player.openInventory(inv);
    }

    /**
     * Meta is null for materials that can't carry item meta, such as air; the item is then
     * returned without a name or lore.
     */
    private ItemStack makeItem(Material mat, String name, List<String> lore) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(name);
            meta.setLore(lore);
            item.setItemMeta(meta);
        }
        return item;
    }

    /**
     * Returns the feature key for a given slot, or null if not a feature slot.
     */
    public String getFeatureForSlot(int slot) {
        // A linear scan of the table; border, header, info and out-of-panel slots find no row and
        // return null, which the listener treats as no action.
        for (Object[] entry : FEATURE_MAP) {
            if ((int) entry[0] == slot) return (String) entry[1];
        }
        return null;
    }

    public boolean isGUITitle(String title) {
        return GUI_TITLE.equals(title);
    }
}
