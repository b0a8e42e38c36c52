// Part of the stand-in for the Paper server: an item with its name, lore and damage.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private Meta meta = new Meta();

    public ItemStack(Material type) { this.type = type; }

    public Material getType() { return type; }

    /** A copy: changes count only once setItemMeta is called. */
    public ItemMeta getItemMeta() { return meta.clone(); }

    /**
     * A null meta throws here, where Bukkit clears the meta; getItemMeta also gives AIR a meta,
     * where Bukkit gives null.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = ((Meta) itemMeta).clone();
        return true;
    }

    @Override
    public String toString() {
        return type + (meta.damage > 0 ? " damage " + meta.damage : "") + (meta.name == null ? "" : " \"" + meta.name + "\"")
                + (meta.lore == null ? "" : " " + String.join(" | ", meta.lore));
    }

    private static final class Meta implements Damageable, Cloneable {
        private String name;
        private List<String> lore;
        private int damage;

        public void setDisplayName(String name) { this.name = name; }
        public void setLore(List<String> lore) { this.lore = lore == null ? null : List.copyOf(lore); }
        public boolean hasDamage() { return damage > 0; }
        public int getDamage() { return damage; }
        public void setDamage(int damage) { this.damage = damage; }

        @Override
        public Meta clone() {
            try { return (Meta) super.clone(); } catch (CloneNotSupportedException e) { throw new AssertionError(e); }
        }
    }
}
