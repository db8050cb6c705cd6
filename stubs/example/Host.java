// Stand-in for a Fabric server's part; main is the example.
package example;

import com.google.gson.JsonParser;
import dev.emi.trinkets.api.*;
import io.wispforest.accessories.api.*;
import io.wispforest.accessories.impl.ExpandedSimpleContainer;
import java.io.InputStreamReader;
import java.util.*;
import java.util.stream.*;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackStorage;
import net.p3pp3rf1y.sophisticatedbackpacks.util.PlayerInventoryProvider;

public class Host {

    public static void start(String... mods) throws Exception {
        FabricLoader.getInstance().loadedMods.addAll(List.of(mods));
        // Only the first main entrypoint listed in fabric.mod.json is built and run, whereas
        // Fabric Loader runs each listed one.
        String main = JsonParser.parseReader(new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
        ((ModInitializer) Class.forName(main).getConstructor().newInstance()).onInitialize();
    }

    // A player with empty slots: accessories ring (2) and necklace, trinkets hand/glove and chest/cape.
    public static class_3222 player(UUID id) {
        class_3222 player = new class_3222(id);
        AccessoriesCapability.PLAYERS.put(player, new AccessoriesCapability(Map.of(
                "ring", new AccessoriesContainer(new ExpandedSimpleContainer(2)),
                "necklace", new AccessoriesContainer(new ExpandedSimpleContainer(1)))));
        TrinketsApi.COMPONENTS.put(player, new TrinketComponent(Map.of(
                "hand", Map.of("glove", new TrinketInventory(new SlotType("hand", "glove"), 1)),
                "chest", Map.of("cape", new TrinketInventory(new SlotType("chest", "cape"), 1)))));
        PlayerInventoryProvider.CARRIED.put(player, new ArrayList<>());
        return player;
    }

    public static void backpack(class_3222 player, UUID storage, String contents) {
        class_1799 backpack = new class_1799("backpack", 1);
        backpack.method_57353().add(new class_9336<>("sophisticatedcore:storage_uuid", storage));
        PlayerInventoryProvider.CARRIED.get(player).add(backpack);
        BackpackStorage.get().setBackpackContents(storage, class_2522.method_10718(contents));
    }

    public static class_1277 accessories(class_3222 player, String slotType) {
        return AccessoriesCapability.get(player).getContainers().get(slotType).getAccessories();
    }

    public static class_1277 trinkets(class_3222 player, String group, String slot) {
        return TrinketsApi.getTrinketComponent(player).get().getInventory().get(group).get(slot);
    }

    // What the ring, necklace, glove and cape slots hold, each stack as "count item", or "" when empty.
    public static String held(class_3222 player) {
        return Stream.of(accessories(player, "ring"), accessories(player, "necklace"), trinkets(player, "hand", "glove"),
                trinkets(player, "chest", "cape")).map(inventory -> IntStream.range(0, inventory.method_5439())
                .mapToObj(inventory::method_5438).map(stack -> stack.method_7960() ? "" : stack.method_7947() + " " + stack.method_7909())
                .toList()).toList().toString();
    }

    public static void join(class_3222 player) {
        // Sender and server are null here, and each call makes a new handler for the player;
        // Fabric API passes the real sender and server.
        ServerPlayConnectionEvents.JOIN.invoke(listener -> listener.onPlayReady(new class_3244(player), null, null));
    }

    public static void leave(class_3222 player) {
        // The server is null here, unlike in Fabric API's disconnect event.
        ServerPlayConnectionEvents.DISCONNECT.invoke(listener -> listener.onPlayDisconnect(new class_3244(player), null));
    }

    public static void main(String[] args) throws Exception {
        MongoStandIn.main(args);
        start("accessories", "trinkets", "sophisticatedbackpacks");
        class_3222 first = player(UUID.randomUUID());
        UUID storage = UUID.randomUUID();
        accessories(first, "ring").method_5447(1, new class_1799("gold_nugget", 2));
        accessories(first, "necklace").method_5447(0, new class_1799("emerald", 1));
        trinkets(first, "hand", "glove").method_5447(0, new class_1799("leather", 1));
        trinkets(first, "chest", "cape").method_5447(0, new class_1799("elytra", 1));
        backpack(first, storage, "{\"torch\":16,\"bread\":5}");
        leave(first);

        // He joins another server, with empty slots and an empty backpack.
        BackpackStorage.get().setBackpackContents(storage, new class_2487());
        class_3222 second = player(first.method_5845());
        join(second);
        System.out.println("ring, necklace, glove, cape: " + held(second) + "\nbackpack: "
                + BackpackStorage.get().getOrCreateBackpackContents(storage));
        System.exit(0);
    }
}
