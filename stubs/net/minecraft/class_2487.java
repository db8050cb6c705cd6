// Stand-in for Minecraft's NBT compound, kept as JSON.
package net.minecraft;

import com.google.gson.JsonObject;

public class class_2487 implements class_2520 {
    public final JsonObject values;

    public class_2487() { this(new JsonObject()); }
    public class_2487(JsonObject values) { this.values = values; }

    @Override
    public String toString() { return values.toString(); }
}
