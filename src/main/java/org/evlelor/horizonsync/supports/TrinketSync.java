/*
 * Saves and restores a player's Trinkets equipment through a Mongo store named "Trinket", keyed by
 * player.method_5845(). Initialize turns the class on only when the trinkets mod is loaded. save
 * turns each equipped stack that passes the method_7960 check into a JSON object with slot group,
 * slot name, item id, count and NBT string, and stores the whole array as a single string under
 * "values". load parses that string, empties every trinket inventory, and puts each stack back by
 * group and slot name, reading only the nbt field to rebuild the stack.
 */
package org.evlelor.horizonsync.supports;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.emi.trinkets.api.TrinketInventory;
import dev.emi.trinkets.api.TrinketsApi;

import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_2522;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.bson.Document;
import org.evlelor.horizonsync.modules.Mongo;

public class TrinketSync {

    private static Mongo db;
    private static boolean enabled = false;

    public static void Initialize() {
        if (!FabricLoader.getInstance().isModLoaded("trinkets")) {
            return;
        }
        db = new Mongo("Trinket");
        enabled = true;
    }

    public static void load(class_3222 player) {
        if (!enabled) {
            return;
        }

        Document doc = db.Get(player.method_5845());
        // Without a saved record the inventories are left as they are; the clearing happens only
        // inside the component lambda below.
        if (doc == null || !doc.containsKey("values"))
            return;

        TrinketsApi.getTrinketComponent(player).ifPresent(component -> {
            // Every inventory in every group is emptied before parsing begins, so if parsing
            // throws partway through, the player keeps only the stacks placed before the failure.
            component.getInventory().forEach(
                    (groupName, group) -> group.forEach((slotName, inventory) -> inventory.method_5448()));
            // A single try covers the whole array: one malformed element stops every element after
            // it and also skips component.update() and the method_34252 call.
            try {
                String jsonString = doc.getString("values");
                JsonArray trinketsArray = JsonParser.parseString(jsonString).getAsJsonArray();

                for (JsonElement element : trinketsArray) {
                    JsonObject itemNode = element.getAsJsonObject();

                    String groupName = itemNode.get("slot_group").getAsString();
                    String slotName = itemNode.get("slot_name").getAsString();
                    String nbtString = itemNode.get("nbt").getAsString();
                    class_2487 nbt = class_2522.method_10718(nbtString);
                    class_1799 stack = class_1799.method_57360(player.method_56673(), nbt)
                            .orElse(class_1799.field_8037);

                    if (!stack.method_7960()) {
                        Map<String, TrinketInventory> group = component.getInventory().get(groupName);
                        if (group != null) {
                            TrinketInventory inventory = group.get(slotName);
                            if (inventory != null) {
                                // Place the stack into the first empty slot of the matching inventory
                                for (int i = 0; i < inventory.method_5439(); i++) {
                                    if (inventory.method_5438(i).method_7960()) {
                                        inventory.method_5447(i, stack);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                component.update();
                player.field_7512.method_34252();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static void save(class_3222 player) {
        if (!enabled) {
            return;
        }

        JsonArray trinketsArray = new JsonArray();
        TrinketsApi.getTrinketComponent(player).ifPresent(component -> component.getAllEquipped().forEach(tuple -> {
            class_1799 stack = tuple.method_15441();
            if (!stack.method_7960()) {
                JsonObject itemNode = new JsonObject();
                String groupName = tuple.method_15442().inventory().getSlotType().getGroup();
                String slotName = tuple.method_15442().inventory().getSlotType().getName();

                itemNode.addProperty("slot_group", groupName);
                itemNode.addProperty("slot_name", slotName);
                itemNode.addProperty("item_id", class_7923.field_41178.method_10221(stack.method_7909()).toString());
                itemNode.addProperty("count", stack.method_7947());

                // A stack whose serialization throws is still recorded, with "{}" as its nbt.
                try {
                    class_2520 nbt = stack.method_57358(player.method_56673());
                    itemNode.addProperty("nbt", nbt.toString());
                } catch (Exception e) {
                    itemNode.addProperty("nbt", "{}");
                }

                trinketsArray.add(itemNode);
            }
        }));

        Document doc = new Document();
        // The array is stored as one JSON string and not as BSON subdocuments, which is why load
        // reads it with getString and JsonParser.
        doc.append("values", trinketsArray.toString());
        db.Save(player.method_5845(), doc);
    }
}
