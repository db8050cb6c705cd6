// Stand-in for the Accessories mod's container.
package io.wispforest.accessories.api;

import io.wispforest.accessories.impl.ExpandedSimpleContainer;

public record AccessoriesContainer(ExpandedSimpleContainer getAccessories) { }
