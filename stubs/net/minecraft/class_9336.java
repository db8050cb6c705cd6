// Stand-in for Minecraft's typed component; its type's toString() is its id.
package net.minecraft;

public record class_9336<T>(Object comp_2443, T comp_2444) { }
