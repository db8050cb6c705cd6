// Stand-in for the Accessories mod's inventory.
package io.wispforest.accessories.impl;

public class ExpandedSimpleContainer extends net.minecraft.class_1277 {
    public ExpandedSimpleContainer(int size) { super(size); }
}
