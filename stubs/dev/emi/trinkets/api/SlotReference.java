// Stand-in for the Trinkets mod's slot reference.
package dev.emi.trinkets.api;

public record SlotReference(TrinketInventory inventory) { }
