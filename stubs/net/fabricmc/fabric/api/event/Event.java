// Stand-in for Fabric API's event; the host's part fires it through invoke.
package net.fabricmc.fabric.api.event;

import java.util.*;
import java.util.function.Consumer;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) { listeners.add(listener); }
    public void invoke(Consumer<T> call) { listeners.forEach(call); }
}
