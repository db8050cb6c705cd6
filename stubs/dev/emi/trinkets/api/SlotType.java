// Stand-in for the Trinkets mod's slot type.
package dev.emi.trinkets.api;

public record SlotType(String getGroup, String getName) { }
