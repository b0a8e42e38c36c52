package de.fenrafen.listeners;

import de.fenrafen.FenraFen;

import java.util.ArrayDeque;
import java.util.Deque;

import org.bukkit.Tag;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Breaking a log also breaks every log connected to it, diagonals included.
 */
public class TreeFellerListener implements Listener {

    private final FenraFen plugin;

    public TreeFellerListener(FenraFen plugin) {
        this.plugin = plugin;
    }

    @EventHandler(ignoreCancelled = true)
    public void onBreak(BlockBreakEvent event) {
        if (!plugin.getConfigManager().isEnabled("tree-feller")) return;
        Block block = event.getBlock();
        if (!Tag.LOGS.isTagged(block.getType())) return;

        // Each log is broken as soon as it is found, so it turns to air and is never pushed twice.
        Deque<Block> stack = new ArrayDeque<>();
        stack.push(block);
        while (!stack.isEmpty()) {
            Block current = stack.pop();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        Block next = current.getRelative(dx, dy, dz);
                        if (Tag.LOGS.isTagged(next.getType())) {
                            next.breakNaturally();
                            stack.push(next);
                        }
                    }
                }
            }
        }
    }
}
