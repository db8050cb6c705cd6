// Stand-in for Fabric Loader; the host's part sets the game folder and loaded mods.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.*;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    public final Set<String> loadedMods = new HashSet<>();
    public Path gameDir = Path.of("");

    public static FabricLoader getInstance() { return INSTANCE; }
    public boolean isModLoaded(String id) { return loadedMods.contains(id); }
    public Path getConfigDir() { return gameDir.resolve("config"); }
}
