// Stand-in for the Trinkets mod's component.
package dev.emi.trinkets.api;

import java.util.*;
import java.util.stream.IntStream;
import net.minecraft.*;

public record TrinketComponent(Map<String, Map<String, TrinketInventory>> getInventory) {
    public List<class_3545<SlotReference, class_1799>> getAllEquipped() {
        return getInventory.values().stream().flatMap(group -> group.values().stream()).flatMap(slots -> IntStream
                .range(0, slots.method_5439()).mapToObj(i -> new class_3545<>(new SlotReference(slots), slots.method_5438(i))))
                .toList();
    }

    /**
     * Empty here, unlike Trinkets, where update refreshes the inventories.
     */
    public void update() { }
}
