package ValvoVio;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
 
        //Add More To Array As Needed But Making Sure To Keep The Fuel Material
        //Amount In Matching Amount Slots
        Material[] CanBurn =  {Material.PORK,Material.RAW_BEEF,Material.RAW_CHICKEN,Material.RAW_FISH,
        Material.IRON_ORE,Material.GOLD_ORE,Material.SAND,Material.COBBLESTONE,Material.CLAY_BALL,
        Material.LOG,Material.CACTUS};
        
        Material[] isFuel = {Material.COAL,Material.WOOD,Material.WOOD_STEP,Material.SAPLING,Material.WOOD_PLATE,
        Material.STICK,Material.FENCE,Material.WOOD_STAIRS,Material.TRAP_DOOR,Material.WORKBENCH,
        Material.BOOKSHELF,Material.CHEST,Material.JUKEBOX,Material.NOTE_BLOCK,Material.HUGE_MUSHROOM_1,
        Material.HUGE_MUSHROOM_2,Material.BLAZE_ROD,Material.LAVA_BUCKET};
        Integer[] AMT =  {8,43,64,64,43,64,43,43,43,43,43,43,43,43,43,43,6,1};
        //End Array
        
        boolean did;
        int matIndex;
        Material ReplaceHand;
        
        HashMap<Integer, ItemStack> nofit = new HashMap<Integer, ItemStack>();
        HashMap<Material, Integer> FuelAMT = new HashMap<Material, Integer>();
        
        
        public void onEnable(){
                getServer().getPluginManager().registerEvents(this, this); //registers main class to use events
                //Add Fuel Types To FuelAMT
                for (int a = 0; a < isFuel.length; a++) {
                    // Amounts are paired with fuels by index before isFuel is sorted below.
                    // Sorting first would give fuels the wrong amounts, so AMT must stay in the
                    // original isFuel order.
                    FuelAMT.put(isFuel[a], AMT[a]);
                }
                // binarySearch needs sorted arrays. It returns a negative index when the material
                // is absent.
                Arrays.sort(CanBurn); //sorts arrays for binary searching
                Arrays.sort(isFuel);
        }
        
        
        
        @EventHandler
        public void onBlockHit(PlayerInteractEvent e){
                final Player who = e.getPlayer();
                final Action action = e.getAction();
                final Block clickedBlock = e.getClickedBlock();
                
                // Only interactions other than a right-click on a furnace or burning furnace go
                // on. A missing clicked block also ends here.
                if(action == Action.RIGHT_CLICK_BLOCK || clickedBlock == null || (clickedBlock.getType() != Material.FURNACE && clickedBlock.getType() != Material.BURNING_FURNACE)) return;
                Furnace furnace = (Furnace) clickedBlock.getState();
                final FurnaceInventory FurnInv = furnace.getInventory();
                
                //Does A BinarySearch to find what the player is trying to add to furnace
                if (who.getItemInHand() != null) {

                    matIndex = Arrays.binarySearch(CanBurn, who.getItemInHand().getType());
                    if (matIndex >= 0) {
                        who.sendMessage("Putting " + CanBurn[matIndex] + " Into Furnace");
                        doBurnBlock(who, who.getItemInHand(), FurnInv);
                        ReplaceHand = CanBurn[matIndex];
                    }
                    // No material is in both arrays, so at most one of these branches fires.
                    // ReplaceHand keeps the last match.
                    matIndex = Arrays.binarySearch(isFuel, who.getItemInHand().getType());
                    if (matIndex >= 0) {
                        who.sendMessage("Putting " + isFuel[matIndex] + " Into Furnace");
                        //Fuel Amount Calc
                        doFuelBlock(who, who.getItemInHand(), FurnInv, FuelAMT.get(isFuel[matIndex]));
                        ReplaceHand = isFuel[matIndex];
                    }
                }
                
                
                //Adds the new item to players hand
                int ItemLoc;
                // did and ReplaceHand are fields shared by every player; did is cleared after
                // each hit. did is set only when the whole held stack went into the furnace. The
                // hand is then refilled from the first inventory stack of that material, and that
                // slot is cleared.
                if (did == true && who.getInventory().contains(ReplaceHand)) {
                    ItemLoc = who.getInventory().first(ReplaceHand);
                    who.setItemInHand(who.getInventory().getItem(ItemLoc).clone());
                    who.getInventory().clear(ItemLoc);
                }
                did = false;

                if (FurnInv.getResult() != null) {
                    //Retrieve Material From The Furnace
                    nofit = who.getInventory().addItem(FurnInv.getResult());
                    FurnInv.setResult(null);
                    if (!nofit.isEmpty()) { //Drop What Does Not Fit In The Player's Inventory
                        who.getWorld().dropItem(who.getLocation(), nofit.get(0));
                        who.sendMessage("Can't Fit Anymore Into Inventory. Dropping on ground..");
                    }
                }
           
        }
                
                
                
                
        public void doBurnBlock(Player P, ItemStack item, FurnaceInventory FurnInv){
                //Moves the held burnable stack into the smelting slot
                if (FurnInv.getSmelting() == null) {
                    FurnInv.setSmelting(item.clone());
                    P.setItemInHand(null);
                    did = true;
                } else {
                    if(FurnInv.getSmelting().getType() == item.getType() && FurnInv.getSmelting().getAmount() < 64) {
                        int amt = 64 - FurnInv.getSmelting().getAmount();
                        // For example, with 50 in the slot there is room for 14. Holding 20 leaves
                        // 64 in the furnace and 6 in hand.
                        if (item.getAmount() > amt) { //What does player have compared to what furnace needs
                            //Adds what furnace needs to fill from hand
                            FurnInv.getSmelting().setAmount(64);
                            //More than what is needed so leave that in hand
                            item.setAmount(item.getAmount() - amt);
                        } else {
                            //Add all to furnace
                            FurnInv.getSmelting().setAmount(FurnInv.getSmelting().getAmount() + item.getAmount());
                            P.setItemInHand(null);
                            did = true;
                        }
                        
                        
                    }else { P.sendMessage("Smelting box is full or is a different block. Contains: "+ FurnInv.getSmelting().getAmount()+ " "+ FurnInv.getSmelting().getType()); }
                }
        }
        
        
        
        
        
        
        /**
         * FMT is the per-fuel cap from FuelAMT, such as 8 for coal.
         */
        public void doFuelBlock(Player P, ItemStack item,  FurnaceInventory FurnInv, int FMT){
                if (FurnInv.getFuel() == null || FurnInv.getFuel().getType() == Material.BUCKET) {
                    // The empty bucket left in the fuel slot is given back to the player, and the
                    // slot is cleared before new fuel goes in.
                    if (FurnInv.getFuel() != null && FurnInv.getFuel().getType() == Material.BUCKET) {
                        P.getInventory().addItem(new ItemStack(Material.BUCKET));
                        FurnInv.setFuel(null);
                    }
                    // At most FMT units go in. For example, 20 coal with FMT 8 puts 8 in the slot
                    // and keeps 12 in hand.
                    if (item.getAmount() <= FMT) { 
                        FurnInv.setFuel(item.clone());
                        P.setItemInHand(null);
                        did = true;
                    } else {
                        FurnInv.setFuel(item.clone());
                        FurnInv.getFuel().setAmount(FMT);
                        item.setAmount(item.getAmount() - FMT);
                    }
                }else {
                    // Fuel is topped up only for the same type and data value, and only below FMT.
                    // With 5 coal in the slot, at most 3 more are added.
                    if(FurnInv.getFuel().getType() == item.getType() && FurnInv.getFuel().getAmount() < FMT && FurnInv.getFuel().getData().getData() == item.getData().getData()) {
                        int amt = FMT - FurnInv.getFuel().getAmount();
                        if (item.getAmount() <= amt) {
                            FurnInv.getFuel().setAmount(FurnInv.getFuel().getAmount() + item.getAmount());
                            P.setItemInHand(null);
                            did = true;
                        } else {
                            FurnInv.getFuel().setAmount(FMT);
                            item.setAmount(item.getAmount() - amt);
                        }
                        
                        
                    }else{ P.sendMessage("fuel is not same type or furnace has enough to cook a stack"); }
            }//End fuel else
        }
}
