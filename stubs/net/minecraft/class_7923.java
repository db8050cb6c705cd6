// Stand-in for Minecraft's registries.
package net.minecraft;

public class class_7923 {
    public static final class_7923 field_41178 = new class_7923();

    public String method_10221(String item) { return item; }
}
