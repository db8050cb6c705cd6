/*
 * Provides the tests' shared start-up and checks that, with only trinkets marked loaded, the
 * accessories and backpack syncs leave slots alone and store nothing. start writes the settings
 * into a fresh temporary game folder, so it must run before the Mongo class first opens its
 * database. Later calls in the same JVM cannot repoint that database.
 */
package org.evlelor.horizonsync;

import static example.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import example.Host;
import java.nio.file.*;
import java.util.UUID;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import org.evlelor.horizonsync.modules.Mongo;
import org.junit.jupiter.api.Test;

class StartTest {

    // A MongoDB stand-in on a free port, the setting pointed at it, and the mod started with these mods.
    static void start(String... mods) throws Exception {
        Path config = Files.createDirectories(Files.createTempDirectory("game").resolve("config"));
        Files.writeString(config.resolve("horizonsync.properties"),
                "uri=" + new MongoServer(new MemoryBackend()).bindAndGetConnectionString() + "\ndatabase=test");
        // The config directory is resolved under gameDir, so gameDir is set to the config folder's
        // parent.
        FabricLoader.getInstance().gameDir = config.getParent();
        Host.start(mods);
    }

    @Test
    void syncsOfModsNotLoadedStoreAndRestoreNothing() throws Exception {
        start("trinkets");
        class_3222 player = player(UUID.randomUUID());
        accessories(player, "ring").method_5447(0, new class_1799("gem", 1));
        leave(player);
        join(player);
        // The gem is still in ring slot 0 and no document was written.
        assertEquals("[[1 gem, ], [], [], []]", held(player));
        assertTrue(new Mongo("Accesories").Get(player.method_5845()).isEmpty());
        assertTrue(new Mongo("Backpacks").Get(player.method_5845()).isEmpty());
    }
}
