// Stand-in for Minecraft's server player.
package net.minecraft;

import java.util.UUID;

public class class_3222 {
    public final class_1703 field_7512 = new class_1703();
    private final UUID uuid;

    public class_3222(UUID uuid) { this.uuid = uuid; }
    public UUID method_5845() { return uuid; }
    /**
     * Null here, unlike Minecraft's registries.
     */
    public Object method_56673() { return null; }
}
