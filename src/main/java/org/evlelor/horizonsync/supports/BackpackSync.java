/*
 * Saves and restores Sophisticated Backpacks contents for each player through a Mongo store named
 * "Backpacks", keyed by player.method_5845(). Initialize turns the class on only when the
 * sophisticatedbackpacks mod is loaded. save visits each backpack that PlayerInventoryProvider
 * reports for the player, reads its sophisticatedcore:storage_uuid component, and records that
 * UUID together with the contents from BackpackStorage as an NBT string. load parses each record
 * and writes the contents back into BackpackStorage under the same UUID, so contents are matched
 * to backpacks by UUID and not by inventory slot.
 */
package org.evlelor.horizonsync.supports;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2487;
import net.minecraft.class_2522;
import net.minecraft.class_3222;
import net.minecraft.class_9336;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackStorage;
import net.p3pp3rf1y.sophisticatedbackpacks.util.PlayerInventoryProvider;

import org.bson.Document;
import org.evlelor.horizonsync.modules.Mongo;

public class BackpackSync {

    private static Mongo db;
    private static boolean enabled = false;

    public static void Initialize() {
        if (!FabricLoader.getInstance().isModLoaded("sophisticatedbackpacks")) {
            return;
        }
        db = new Mongo("Backpacks");
        enabled = true;
    }

    public static void load(class_3222 player) {
        if (!enabled) {
            return;
        }
        Document doc = db.Get(player.method_5845());
        if (doc == null || !doc.containsKey("backpacks")) {
            return;
        }
        List<Document> backpacks = doc.getList("backpacks", Document.class);
        for (Document backpack : backpacks) {
            try {
                // A malformed UUID or NBT string is caught for each record on its own, so the
                // remaining backpacks still load.
                UUID storageUuid = UUID.fromString(backpack.getString("uuid_container"));
                class_2487 contents = class_2522.method_10718(backpack.getString("items"));
                BackpackStorage.get().setBackpackContents(storageUuid, contents);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void save(class_3222 player) {
        if (!enabled) {
            return;
        }
        List<Document> backpacks = new ArrayList<>();
        PlayerInventoryProvider.get().runOnBackpacks(player, (stack, invId, id, slot) -> {
            // Find the storage UUID component that links the item to its backpack contents
            UUID storageUuid = null;
            // Stacks that carry no storage UUID component leave storageUuid null and add no
            // record.
            for (class_9336<?> component : stack.method_57353()) {
                if (component.comp_2443().toString().equals("sophisticatedcore:storage_uuid")) {
                    storageUuid = (UUID) component.comp_2444();
                    break;
                }
            }
            if (storageUuid != null) {
                Document backpack = new Document()
                        .append("uuid_container", storageUuid.toString())
                        .append("items",
                                BackpackStorage.get().getOrCreateBackpackContents(storageUuid).toString());
                backpacks.add(backpack);
            }
            return false;
        });
        Document doc = new Document().append("backpacks", backpacks);
        db.Save(player.method_5845(), doc);
    }
}
