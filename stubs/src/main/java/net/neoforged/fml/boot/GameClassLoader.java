// Stand-in for NeoForge/FML: the game class loader, which runs the real Mixin transformer on every game and mod class.
package net.neoforged.fml.boot;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Installed as the system class loader (-Djava.system.class.loader). The JDK, Mixin, ASM, Guava,
 * Gson and this package come from the parent; every other class is defined here after Mixin has
 * transformed it. Mixin boots before the first such class, with the mixin configs named in the
 * mods' META-INF/neoforge.mods.toml.
 */
public class GameClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.asm.", "com.google.", "net.neoforged.fml.boot."};
    static IMixinTransformer transformer;
    static GameClassLoader instance;

    static {
        ClassLoader.registerAsParallelCapable();
    }

    public GameClassLoader(ClassLoader parent) {
        super("game", parent);
        instance = this;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes = readClass(name);
                if (bytes == null) throw new ClassNotFoundException(name);
                bytes = transform(name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    static byte[] readClass(String name) {
        try (InputStream in = instance.getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    private static synchronized byte[] transform(String name, byte[] bytes) {
        if (transformer == null) boot();
        return transformer.transformClassBytes(name, name, bytes);
    }

    private static void boot() {
        MixinBootstrap.init();
        try {
            for (URL toml : Collections.list(instance.getParent().getResources("META-INF/neoforge.mods.toml"))) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(toml.openStream()))) {
                    reader.lines().map(String::trim).filter(line -> line.startsWith("config"))
                            .forEach(line -> Mixins.addConfiguration(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'))));
                }
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Mixin could not start", e);
        }
        transformer = MixinServiceStandIn.transformerFactory.createTransformer();
    }
}
