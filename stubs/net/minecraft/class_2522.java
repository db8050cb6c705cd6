// Stand-in for Minecraft's NBT text reader; throws on text that is no compound.
package net.minecraft;

import com.google.gson.JsonParser;

public class class_2522 {
    public static class_2487 method_10718(String text) {
        return new class_2487(JsonParser.parseString(text).getAsJsonObject());
    }
}
