/*
 * Saves and restores a player's accessory slots through a Mongo store named "Accesories", keyed by
 * player.method_5845(). Initialize must run first, and it turns the class on only when the
 * "accessories" mod is loaded; otherwise load and save return at once. save walks every container
 * of the player's AccessoriesCapability and writes one entry per stack that passes the method_7960
 * check, holding slot name, index and NBT string. load reverses this, finding the container by
 * slot name and writing the stack back at the same index.
 */
package org.evlelor.horizonsync.supports;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.AccessoriesContainer;
import io.wispforest.accessories.impl.ExpandedSimpleContainer;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2522;
import net.minecraft.class_3222;

import org.bson.Document;
import org.evlelor.horizonsync.modules.Mongo;

public class AccesoriesSync {

    /**
     * Stays null until Initialize finds the accessories mod; the enabled flag guards every use.
     */
    private static Mongo db;
    private static boolean enabled = false;

    public static void Initialize() {
        if (!FabricLoader.getInstance().isModLoaded("accessories")) {
            return;
        }
        db = new Mongo("Accesories");
        enabled = true;
    }

    public static void load(class_3222 player) {
        if (!enabled) {
            return;
        }
        AccessoriesCapability capability = AccessoriesCapability.get(player);
        if (capability == null) {
            return;
        }
        // Clear all accessory slots before restoring the saved ones
        capability.getContainers().forEach((slotName, container) -> container.getAccessories().method_5448());
        // The containers are emptied before the store is read, so a record without an accessories
        // key leaves the player with empty containers instead of their current items.
        Document doc = db.Get(player.method_5845());
        if (!doc.containsKey("accessories")) {
            return;
        }
        List<Document> savedAccessories = doc.getList("accessories", Document.class);
        for (Document accDoc : savedAccessories) {
            try {
                String slotName = accDoc.getString("slot_type");
                int index = accDoc.getInteger("slot_index");
                String nbtString = accDoc.getString("data");
                // Each entry is parsed inside its own try, so a bad NBT string or a missing field
                // skips only that entry; an absent parse result falls back to field_8037 and is
                // then skipped.
                class_1799 stack = class_1799.method_57360(player.method_56673(),
                        class_2522.method_10718(nbtString))
                        .orElse(class_1799.field_8037);
                if (!stack.method_7960()) {
                    AccessoriesContainer container = capability.getContainers().get(slotName);
                    if (container != null) {
                        ExpandedSimpleContainer inventory = container.getAccessories();
                        // Entries whose slot name matches no container, or whose index is at or
                        // past method_5439() (for example index 3 saved when the container now
                        // reports 2), are dropped without notice.
                        if (index < inventory.method_5439()) {
                            inventory.method_5447(index, stack);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs once, after all entries are placed.
        player.field_7512.method_34252();
    }

    public static void save(class_3222 player) {
        if (!enabled) {
            return;
        }
        AccessoriesCapability capability = AccessoriesCapability.get(player);
        if (capability == null) {
            return;
        }
        List<Document> accessoriesList = new ArrayList<>();
        capability.getContainers().forEach((slotName, container) -> {
            ExpandedSimpleContainer inventory = container.getAccessories();
            for (int i = 0; i < inventory.method_5439(); i++) {
                class_1799 stack = inventory.method_5438(i);
                // Only stacks that pass this check are written, so indices with no entry stay
                // empty after load clears the containers.
                if (!stack.method_7960()) {
                    Document accDoc = new Document();
                    accDoc.append("slot_type", slotName);
                    accDoc.append("slot_index", i);
                    accDoc.append("data", stack.method_57358(player.method_56673()).toString());
                    accessoriesList.add(accDoc);
                }
            }
        });
        Document doc = new Document().append("accessories", accessoriesList);
        db.Save(player.method_5845(), doc);
    }
}
