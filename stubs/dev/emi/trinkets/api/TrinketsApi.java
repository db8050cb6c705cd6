// Stand-in for the Trinkets mod's API.
package dev.emi.trinkets.api;

import java.util.*;
import net.minecraft.class_3222;

public class TrinketsApi {
    /**
     * Components live here, not on entities.
     */
    public static final Map<class_3222, TrinketComponent> COMPONENTS = new HashMap<>();

    public static Optional<TrinketComponent> getTrinketComponent(class_3222 player) {
        return Optional.ofNullable(COMPONENTS.get(player));
    }
}
