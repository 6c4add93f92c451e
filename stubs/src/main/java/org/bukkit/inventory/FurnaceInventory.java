// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public interface FurnaceInventory {
    ItemStack getResult();

    void setResult(ItemStack item);

    ItemStack getSmelting();

    void setSmelting(ItemStack item);

    ItemStack getFuel();

    void setFuel(ItemStack item);
}
