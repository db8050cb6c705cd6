// Stand-in for Minecraft's screen handler; there is no client to re-sync.
package net.minecraft;

public class class_1703 {
    public void method_34252() { }
}
