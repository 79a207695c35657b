// Stand-in for NeoForge/FML: the game's folders.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    private Path path;

    public Path get() {
        return path;
    }

    void set(Path path) {
        this.path = path;
    }
}
