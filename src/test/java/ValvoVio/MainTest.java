/*
 * Scripts StandInServer commands against the plug-in named in target/classes/plugin.yml and
 * asserts on the furnace, the hand, the inventory slots and the printed messages; each test calls
 * run once, then goes on with server.run.
 */
package ValvoVio;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import standin.StandInServer;

public class MainTest {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final StandInServer server = new StandInServer(new PrintStream(out, true));

    /**
     * Each call loads and enables the plug-in again.
     */
    StandInServer run(String... lines) throws Exception {
        server.load("target/classes");
        for (String line : lines) server.run(line);
        return server;
    }

    @Test public void pluginYmlLoadsMainAndALeftClickReachesIt() throws Exception {
        assertEquals("SAND x1", run("hold SAND 1", "left").furnace.smelting.toString());
    }

    @Test public void smeltableStackIsToppedUpTo64AndAnotherTypeIsRefused() throws Exception {
        // The furnace takes 50 PORK and refuses SAND while PORK is smelting, then takes 14 of 20
        // PORK to reach 64, leaving 6 in hand.
        run("hold PORK 50", "left", "hold SAND 5", "left");
        assertEquals("SAND x5", server.hand.toString());
        assertTrue(out.toString().contains("Contains: 50 PORK"));
        server.run("hold PORK 20");
        server.run("left");
        assertEquals("PORK x64 PORK x6", server.furnace.smelting + " " + server.hand);
    }

    @Test public void fuelIsCappedByItsAmountAndToppedUpOnlyWithTheSameData() throws Exception {
        server.furnace.fuel = new ItemStack(Material.BUCKET);
        // The BUCKET moves to slot 0 and 8 of the 20 COAL replace it; COAL with data 1 is refused,
        // and plain COAL tops 5 up to 8, leaving 17 in hand.
        run("hold COAL 20", "left");
        assertEquals("COAL x8 COAL x12 BUCKET x1", server.furnace.fuel + " " + server.hand + " " + server.slots[0]);
        server.furnace.fuel.setAmount(5);
        server.run("hold COAL 3 1");
        server.run("left");
        assertTrue(out.toString().contains("fuel is not same type"));
        server.run("hold COAL 20");
        server.run("left");
        assertEquals("COAL x8 COAL x17", server.furnace.fuel + " " + server.hand);
    }

    @Test public void cookedResultGoesToTheInventoryOrIsDropped() throws Exception {
        run("cooked IRON_INGOT 3", "left");
        assertEquals("IRON_INGOT x3", server.slots[0] + "");
        // 2304 SAND fills the 35 free slots; slot 0 holds 3 ingots, so 61 of the 70 fit and 9 are
        // dropped.
        server.run("give SAND 2304");
        server.run("cooked IRON_INGOT 70");
        server.run("left");
        assertNull(server.furnace.result);
        assertTrue(out.toString().contains("dropped: IRON_INGOT x9\nmessage: Can't Fit"));
    }

    @Test public void emptiedHandIsRefilledFromTheFirstStackOfThatMaterialAndAPartOneIsNot() throws Exception {
        // Slot 0 becomes PORK 64 and slot 2 PORK 30; the emptied hand takes slot 0's stack, but a
        // hand left with 6 PORK is not refilled.
        run("give PORK 30", "give SAND 5", "give PORK 64", "hold PORK 10", "left");
        assertEquals("PORK x64 null SAND x5 PORK x30", server.hand + " " + server.slots[0] + " " + server.slots[1] + " " + server.slots[2]);
        server.run("hold PORK 60");
        server.run("left");
        assertEquals("PORK x6 PORK x30", server.hand + " " + server.slots[2]);
        server.run("hold COAL 3");
        server.run("left");
        server.run("give COAL 5");
        server.run("hold IRON_INGOT 7");
        server.run("left");
        assertEquals("IRON_INGOT x7", server.hand + "");
    }

    @Test public void rightClickChangesNothing() throws Exception {
        run("hold PORK 10", "cooked IRON_INGOT 3", "right");
        assertEquals("PORK x10 null IRON_INGOT x3", server.hand + " " + server.furnace.smelting + " " + server.furnace.result);
    }
}
