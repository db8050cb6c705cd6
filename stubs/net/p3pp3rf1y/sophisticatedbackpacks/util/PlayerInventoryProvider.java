// Stand-in for Sophisticated Backpacks' inventory provider.
package net.p3pp3rf1y.sophisticatedbackpacks.util;

import java.util.*;
import net.minecraft.*;

public class PlayerInventoryProvider {
    public static final Map<class_3222, List<class_1799>> CARRIED = new HashMap<>();

    public interface Callback { boolean accept(class_1799 backpack, String inventory, String identifier, int slot); }
    public static PlayerInventoryProvider get() { return new PlayerInventoryProvider(); }

    /**
     * Walks one list, all named "main"; the mod walks several inventory handlers.
     */
    public void runOnBackpacks(class_3222 player, Callback callback) {
        List<class_1799> backpacks = CARRIED.get(player);
        for (int slot = 0; slot < backpacks.size(); slot++) {
            if (callback.accept(backpacks.get(slot), "main", "", slot)) {
                return;
            }
        }
    }
}
