// Stand-in for the Accessories mod's capability.
package io.wispforest.accessories.api;

import java.util.*;
import net.minecraft.class_3222;

/**
 * Capabilities come from the PLAYERS map, not from the entity as in Accessories.
 */
public record AccessoriesCapability(Map<String, AccessoriesContainer> getContainers) {
    public static final Map<class_3222, AccessoriesCapability> PLAYERS = new HashMap<>();

    public static AccessoriesCapability get(class_3222 player) { return PLAYERS.get(player); }
}
