// Stand-in for Fabric API's server connection events.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;

public class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>();
    public static final Event<Disconnect> DISCONNECT = new Event<>();

    /**
     * Sender and server are Objects here, unlike Fabric's.
     */
    public interface Join { void onPlayReady(class_3244 handler, Object sender, Object server); }
    public interface Disconnect { void onPlayDisconnect(class_3244 handler, Object server); }
}
