// Part of the stand-in for the Paper server: numbered slots of items.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Inventory {

    private final ItemStack[] items;
    final String title;

    public Inventory(int size, String title) { this.items = new ItemStack[size]; this.title = title; }

    public int getSize() { return items.length; }

    public ItemStack getItem(int index) { return items[index]; }

    public void setItem(int index, ItemStack item) { items[index] = item; }

    /** The items themselves, not copies, so changes to them stay in the inventory. */
    public ItemStack[] getContents() { return items.clone(); }

    public void clear() { java.util.Arrays.fill(items, null); }

    /** Puts each item in the first empty slot; what finds none is returned. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            int slot = java.util.Arrays.asList(items).indexOf(null);
            if (slot < 0) left.put(i, add[i]); else items[slot] = add[i];
        }
        return left;
    }

    @Override
    public String toString() {
        List<String> filled = new ArrayList<>();
        for (int i = 0; i < items.length; i++) if (items[i] != null) filled.add(i + ": " + items[i]);
        return filled.toString();
    }
}
