// Stand-in for the Trinkets mod's inventory.
package dev.emi.trinkets.api;

public class TrinketInventory extends net.minecraft.class_1277 {
    private final SlotType slotType;

    public TrinketInventory(SlotType slotType, int size) {
        super(size);
        this.slotType = slotType;
    }

    public SlotType getSlotType() { return slotType; }
}
