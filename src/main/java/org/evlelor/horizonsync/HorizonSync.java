/*
 * Connects the three sync helpers to the server's connection events. Each helper is initialized
 * once when the mod starts. After that, a joining player's data is loaded through all three
 * helpers and a disconnecting player's data is saved through all three, in accessories, trinkets,
 * backpacks order, using the handler's player.
 */
package org.evlelor.horizonsync;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

import org.evlelor.horizonsync.supports.AccesoriesSync;
import org.evlelor.horizonsync.supports.BackpackSync;
import org.evlelor.horizonsync.supports.TrinketSync;

public class HorizonSync implements ModInitializer {

    @Override
    public void onInitialize() {
        AccesoriesSync.Initialize();
        TrinketSync.Initialize();
        BackpackSync.Initialize();
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            AccesoriesSync.load(handler.field_14140);
            TrinketSync.load(handler.field_14140);
            BackpackSync.load(handler.field_14140);
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            AccesoriesSync.save(handler.field_14140);
            TrinketSync.save(handler.field_14140);
            BackpackSync.save(handler.field_14140);
        });
    }
}
