// Stand-in for the game server that hosts a Bukkit plug-in: one player, one furnace, commands from standard input.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager, Player, PlayerInventory, World {
    private final PrintStream out;
    private final List<Listener> listeners = new ArrayList<>();
    public ItemStack hand = new ItemStack(Material.AIR);
    public final ItemStack[] slots = new ItemStack[36];
    public final FurnaceBlock furnace = new FurnaceBlock();

    public StandInServer(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.out);
        server.load(args[0]);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.run(in.nextLine());
        }
    }

    /** Loads the class that plugin.yml names from the jar (or classes folder), and enables it. */
    public void load(String jar) throws Exception {
        // plugin.yml is read as Java properties, so only flat key: value lines work and only main
        // is used; Bukkit parses it as YAML and also requires name and version.
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, getClass().getClassLoader());
        Properties yml = new Properties();
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            yml.load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.init(this);
        plugin.onEnable();
    }

    public void run(String line) throws Exception {
        String[] word = line.trim().split("\\s+");
        try {
            switch (word[0]) {
                case "hold": hand = stack(word); break;
                case "give": addItem(stack(word)); break;
                case "cooked": furnace.result = stack(word); break;
                case "left": hit(Action.LEFT_CLICK_BLOCK); break;
                case "right": hit(Action.RIGHT_CLICK_BLOCK); break;
                default: throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            out.println("commands: hold MATERIAL AMOUNT [DATA], give MATERIAL AMOUNT [DATA], cooked MATERIAL AMOUNT, left, right");
            return;
        }
        StringBuilder inventory = new StringBuilder();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) inventory.append(" ").append(i).append(":").append(slots[i]);
        }
        out.println("hand: " + hand + " | inventory:" + inventory + " | furnace: smelting " + furnace.smelting
                + ", fuel " + furnace.fuel + ", result " + furnace.result);
    }

    private static ItemStack stack(String[] word) {
        return new ItemStack(Material.valueOf(word[1]), Integer.parseInt(word[2]), word.length > 3 ? Short.parseShort(word[3]) : 0);
    }

    private void hit(Action action) throws Exception {
        PlayerInteractEvent event = new PlayerInteractEvent(this, action, furnace);
        // Only public @EventHandler methods are called, in no priority order, and a handler's
        // exception propagates out of run; Bukkit also finds non-public handlers, sorts them by
        // priority and logs handler errors.
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored.
        listeners.add(listener);
    }

    public ItemStack getItemInHand() {
        return hand;
    }

    public void setItemInHand(ItemStack item) {
        hand = item == null ? new ItemStack(Material.AIR) : item;
    }

    public void sendMessage(String message) {
        out.println("message: " + message);
    }

    public PlayerInventory getInventory() {
        return this;
    }

    public World getWorld() {
        return this;
    }

    public Location getLocation() {
        return new Location();
    }

    public Item dropItem(Location location, ItemStack item) {
        // Prints the stack instead of spawning an item entity.
        out.println("dropped: " + item);
        return new Item() { };
    }

    public boolean contains(Material material) {
        return first(material) >= 0;
    }

    public int first(Material material) {
        if (material == null) throw new IllegalArgumentException("Material cannot be null");
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null && slots[i].getType() == material) return i;
        }
        return -1;
    }

    public ItemStack getItem(int index) {
        return slots[index];
    }

    public void clear(int index) {
        slots[index] = null;
    }

    /** Fills stacks of the same type and data up to 64, then empty slots; returns what did not fit. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        // Every stack is capped at 64, where Bukkit uses each material's own maximum stack size.
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int k = 0; k < items.length; k++) {
            int n = items[k].getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < slots.length && n > 0; i++) {
                    if (pass == 1 && slots[i] == null) {
                        slots[i] = items[k].clone();
                        slots[i].setAmount(0);
                    }
                    ItemStack slot = slots[i];
                    if (slot != null && slot.getType() == items[k].getType() && slot.getData().getData() == items[k].getData().getData()) {
                        int put = Math.min(n, 64 - slot.getAmount());
                        slot.setAmount(slot.getAmount() + put);
                        n -= put;
                    }
                }
            }
            if (n > 0) {
                left.put(k, items[k].clone());
                left.get(k).setAmount(n);
            }
        }
        return left;
    }

    /** The furnace block, its state and its inventory; an empty slot is null. */
    public static class FurnaceBlock implements Block, Furnace, FurnaceInventory {
        public ItemStack smelting, fuel, result;

        public Material getType() {
            return Material.FURNACE;
        }

        public BlockState getState() {
            // Returns this live object, not a snapshot as in Bukkit.
            return this;
        }

        public FurnaceInventory getInventory() {
            return this;
        }

        public ItemStack getResult() {
            return result;
        }

        public void setResult(ItemStack item) {
            result = item;
        }

        public ItemStack getSmelting() {
            return smelting;
        }

        public void setSmelting(ItemStack item) {
            smelting = item;
        }

        public ItemStack getFuel() {
            return fuel;
        }

        public void setFuel(ItemStack item) {
            fuel = item;
        }
    }
}
