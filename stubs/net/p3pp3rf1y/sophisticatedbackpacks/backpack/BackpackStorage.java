// Stand-in for Sophisticated Backpacks' storage of backpack contents.
package net.p3pp3rf1y.sophisticatedbackpacks.backpack;

import java.util.*;
import net.minecraft.class_2487;

public class BackpackStorage {
    /**
     * Contents stay in memory, unsaved with the world.
     */
    private static final Map<UUID, class_2487> contents = new HashMap<>();

    public static BackpackStorage get() { return new BackpackStorage(); }
    public void setBackpackContents(UUID uuid, class_2487 nbt) { contents.put(uuid, nbt); }
    public class_2487 getOrCreateBackpackContents(UUID uuid) { return contents.computeIfAbsent(uuid, key -> new class_2487()); }
}
