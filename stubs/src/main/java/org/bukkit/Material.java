// Part of the stand-in for the Paper server: the materials FenraFen and its tests use.
package org.bukkit;

public enum Material {
    AIR, CAVE_AIR, VOID_AIR, WATER, LAVA, GRASS_BLOCK, DIRT, STONE,
    OAK_LOG, BIRCH_LOG, STRIPPED_OAK_LOG, OAK_WOOD, OAK_LEAVES, OAK_PLANKS,
    DIAMOND, BREAD, DIAMOND_PICKAXE(1561), IRON_SWORD(250), DIAMOND_CHESTPLATE(528),
    BLACK_STAINED_GLASS_PANE, NETHER_STAR, LIME_WOOL, RED_WOOL, COMPASS, WHITE_BED, ORANGE_BED, BARRIER;

    private final short maxDurability;

    Material() { this(0); }

    Material(int maxDurability) { this.maxDurability = (short) maxDurability; }

    public short getMaxDurability() { return maxDurability; }

    public boolean isAir() { return this == AIR || this == CAVE_AIR || this == VOID_AIR; }
}
