// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

/**
 * Has no equals, so stacks compare by identity, unlike Bukkit's.
 */
public class ItemStack {
    private final Material type;
    private int amount;
    private final short damage;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public MaterialData getData() {
        return new MaterialData((byte) damage);
    }

    public ItemStack clone() {
        return new ItemStack(type, amount, damage);
    }

    /**
     * Bukkit's prints ItemStack{TYPE x N} instead.
     */
    public String toString() {
        return type + (damage == 0 ? "" : ":" + damage) + " x" + amount;
    }
}
