// Stand-in for NeoForge/FML: loads the mod found beside META-INF/neoforge.mods.toml on the class
// path (its mixins were applied by GameClassLoader), constructs its @Mod class with a mod event
// bus, subscribes its @EventBusSubscriber classes, and fires the mod-bus events of a client's
// start in the game's order.
package net.neoforged.fml.loading;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class FMLLoader {
    /** Every file of the mod, as resource names. */
    public static final List<String> modFiles = new ArrayList<>();
    private static IEventBus modBus;

    public static IEventBus modBus() {
        return modBus;
    }

    public static void load(Path configDir) throws Exception {
        FMLPaths.CONFIGDIR.set(configDir);
        new Minecraft();
        modBus = BusBuilder.builder().build();
        ClassLoader loader = FMLLoader.class.getClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            modFiles.addAll(listFiles(toml));
        }
        List<Class<?>> annotated = new ArrayList<>();
        for (String file : modFiles) {
            if (!file.endsWith(".class")) continue;
            try (InputStream in = loader.getResourceAsStream(file)) {
                String bytes = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
                // Classes are picked by searching their raw bytes for the annotation descriptors,
                // not by FML's parsed scan of annotations.
                if (bytes.contains("Lnet/neoforged/fml/common/Mod;") || bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
                    annotated.add(Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, loader));
                }
            }
        }
        for (Class<?> c : annotated) {
            // Only a constructor taking just an IEventBus is tried; NeoForge also accepts ones
            // taking a ModContainer or Dist.
            if (c.isAnnotationPresent(Mod.class)) c.getConstructor(IEventBus.class).newInstance(modBus);
        }
        for (Class<?> c : annotated) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
            }
        }
        // RegisterEvent is posted for only these three registries; NeoForge posts one for every
        // registry.
        Stream.of(Registries.ITEM, Registries.MENU, Registries.RECIPE_SERIALIZER).forEach(key -> modBus.post(new RegisterEvent(key)));
        // No FMLCommonSetupEvent is posted first, as NeoForge does before client setup.
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new RegisterColorHandlersEvent.Item());
        modBus.post(new RegisterPayloadHandlersEvent());
    }

    private static List<String> listFiles(URL toml) throws IOException, URISyntaxException {
        String url = toml.toString();
        if (url.startsWith("jar:")) {
            try (JarFile jar = new JarFile(new File(new URI(url.substring(4, url.indexOf("!/")))))) {
                return jar.stream().map(JarEntry::getName).toList();
            }
        }
        Path root = Paths.get(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(Files::isRegularFile).map(file -> root.relativize(file).toString().replace(File.separatorChar, '/')).toList();
        }
    }
}
