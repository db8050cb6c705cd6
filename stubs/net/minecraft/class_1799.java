// Stand-in for Minecraft's item stack; an item is its id.
package net.minecraft;

import java.util.*;

public record class_1799(String method_7909, int method_7947, List<class_9336<?>> method_57353) {
    public static final class_1799 field_8037 = new class_1799("minecraft:air", 0);

    public class_1799(String item, int count) { this(item, count, new ArrayList<>()); }
    /**
     * Only the count decides here; Minecraft also treats air as empty.
     */
    public boolean method_7960() { return method_7947 <= 0; }

    public class_2520 method_57358(Object lookup) {
        class_2487 nbt = new class_2487();
        nbt.values.addProperty("id", method_7909);
        nbt.values.addProperty("count", method_7947);
        return nbt;
    }

    public static Optional<class_1799> method_57360(Object lookup, class_2487 nbt) {
        return nbt.values.has("id") ? Optional.of(new class_1799(nbt.values.get("id").getAsString(),
                nbt.values.get("count").getAsInt())) : Optional.empty();
    }
}
