/*
 * Runs the mod with all three supported mods marked loaded and checks round trips: what a player
 * holds when leaving is stored in the Accesories, Trinket and Backpacks collections and comes back
 * on a later join. Hand-written stored documents show how loading treats bad or missing entries.
 * The held string lists the ring, necklace, glove and cape slots; for example, "[[, 2 gem], [1
 * gem], [], []]" means ring slot 1 holds two gems, the one-slot necklace holds one gem, and glove
 * and cape are empty.
 */
package org.evlelor.horizonsync;

import static example.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonPrimitive;
import java.util.*;
import net.minecraft.*;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackStorage;
import org.bson.Document;
import org.evlelor.horizonsync.modules.Mongo;
import org.junit.jupiter.api.*;

class SyncTest {

    /**
     * Item stack NBT as the stub writes it, with id and count. It is used as backpack contents and
     * as stored accessory and trinket data.
     */
    static final String GEM = "{\"id\":\"gem\",\"count\":1}";

    @BeforeAll
    static void start() throws Exception {
        // Runs once for the class, so the database and the registered listeners persist across
        // tests. Each test therefore uses fresh random UUIDs to keep its documents apart.
        StartTest.start("accessories", "trinkets", "sophisticatedbackpacks");
    }

    // He joins another server, with a stick in his first ring slot.
    static class_3222 rejoin(class_3222 left) {
        // This is a fresh player object with the same UUID, so its slots start empty. The stick
        // shows whether loading clears the slots before restoring them.
        class_3222 player = player(left.method_5845());
        accessories(player, "ring").method_5447(0, new class_1799("stick", 1));
        join(player);
        return player;
    }

    // A new player joins with this stored.
    static class_3222 joinWith(String collection, String key, Object value) {
        class_3222 player = player(UUID.randomUUID());
        // Saved under the new player's UUID before he joins, so the join loads exactly this
        // document.
        new Mongo(collection).Save(player.method_5845(), new Document(key, value));
        return rejoin(player);
    }

    static Document stored(String collection, class_3222 player) {
        return new Mongo(collection).Get(player.method_5845());
    }

    static Document accessory(String type, int index, String data) {
        return new Document("slot_type", type).append("slot_index", index).append("data", data);
    }

    @Test
    void accessoriesComeBackToTheirSlotTypeAndIndex() {
        class_3222 player = player(UUID.randomUUID());
        accessories(player, "ring").method_5447(1, new class_1799("gem", 2));
        accessories(player, "necklace").method_5447(0, new class_1799("gem", 1));
        leave(player);
        // Two entries for the two filled slots; the empty ring slot 0 is not stored.
        assertEquals(2, stored("Accesories", player).getList("accessories", Document.class).size());
        // Ring slot 1 and the necklace are refilled, and the stick in ring slot 0 is gone.
        assertEquals("[[, 2 gem], [1 gem], [], []]", held(rejoin(player)));
    }

    @Test
    void trinketsComeBackToTheirGroupAndSlot() {
        class_3222 player = player(UUID.randomUUID());
        trinkets(player, "hand", "glove").method_5447(0, new class_1799("gem", 1));
        leave(player);
        // Trinkets are stored as one JSON string under values, and each entry names its slot_group
        // and slot_name.
        assertTrue(stored("Trinket", player).getString("values").contains("\"hand\",\"slot_name\":\"glove\""));
        // The third list is the glove slot.
        assertEquals("[[, ], [], [1 gem], []]", held(rejoin(player)));
    }

    @Test
    void backpackContentsComeBackUnderTheirStorageUuid() {
        UUID storage = UUID.randomUUID();
        class_3222 player = player(UUID.randomUUID());
        // This decoy comes first, so the checked backpack becomes entry 1 of the stored list,
        // which follows carrying order.
        backpack(player, UUID.randomUUID(), "{}");
        backpack(player, storage, GEM);
        leave(player);
        assertEquals(storage.toString(), stored("Backpacks", player).getList("backpacks", Document.class).get(1).get("uuid_container"));
        // Wipes the contents as another server would have them, so the check below sees only what
        // loading writes back.
        BackpackStorage.get().setBackpackContents(storage, new class_2487());
        rejoin(player);
        assertEquals(GEM, BackpackStorage.get().getOrCreateBackpackContents(storage).toString());
    }

    @Test
    void accessoriesLoadSkipsBadEntriesAndClearsTheSlots() {
        class_3222 player = joinWith("Accesories", "accessories", List.of(accessory("ring", 1, "not nbt"),
                accessory("belt", 0, GEM), accessory("ring", 2, GEM), accessory("necklace", 0, GEM)));
        // Only the necklace comes back. The first ring entry's data is not NBT, the player has no
        // belt, and ring index 2 is past the ring's two slots. The stick is gone too.
        assertEquals("[[, ], [1 gem], [], []]", held(player));
        // Without "accessories" stored, the slots stay cleared.
        assertEquals("[[, ], [], [], []]", held(joinWith("Accesories", "other", 1)));
    }

    @Test
    void trinketsLoadStopsAtAnEntryMissingAKey() {
        // Closes each entry with nbt holding GEM as a JSON string.
        String nbt = ",\"nbt\":" + new JsonPrimitive(GEM) + "}";
        // There are three entries: the glove, then a chest entry lacking slot_name, then a valid
        // cape. Only the glove comes back, so loading stops at the second entry instead of
        // skipping it.
        class_3222 player = joinWith("Trinket", "values", "[{\"slot_group\":\"hand\",\"slot_name\":\"glove\"" + nbt
                + ",{\"slot_group\":\"chest\"" + nbt + ",{\"slot_group\":\"chest\",\"slot_name\":\"cape\"" + nbt + "]");
        assertEquals("[[, ], [], [1 gem], []]", held(player));
    }

    @Test
    void backpacksLoadSkipsABadStorageUuid() {
        UUID storage = UUID.randomUUID();
        // The entry whose storage UUID "bad" cannot be parsed is skipped, and the next entry still
        // loads.
        joinWith("Backpacks", "backpacks", List.of(new Document("uuid_container", "bad").append("items", "{}"),
                new Document("uuid_container", storage.toString()).append("items", GEM)));
        assertEquals(GEM, BackpackStorage.get().getOrCreateBackpackContents(storage).toString());
    }
}
