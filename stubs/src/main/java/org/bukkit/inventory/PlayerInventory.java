// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public interface PlayerInventory {
    boolean contains(Material material);

    int first(Material material);

    ItemStack getItem(int index);

    void clear(int index);

    HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
