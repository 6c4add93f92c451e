// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.inventory.FurnaceInventory;

public interface Furnace extends BlockState {
    FurnaceInventory getInventory();
}
