// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player {
    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);

    void sendMessage(String message);

    PlayerInventory getInventory();

    World getWorld();

    Location getLocation();
}
