// Stand-in for Architectury: queues registry entries; on NeoForge they are registered when the
// mod bus fires RegisterEvent for their registry.
package dev.architectury.registry.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.registries.RegisterEvent;

public class DeferredRegister<T> {
    private final String modId;
    private final ResourceKey<Registry<T>> registry;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(String modId, ResourceKey<Registry<T>> registry) {
        this.modId = modId;
        this.registry = registry;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> registry) {
        return new DeferredRegister<>(modId, registry);
    }

    public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> supplier) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(modId, name);
        entries.put(id, supplier);
        return new RegistrySupplier<>(registry, id);
    }

    /**
     * A second call adds another listener, so each entry is registered twice, whereas Architectury
     * throws IllegalStateException on a second register().
     */
    public void register() {
        FMLLoader.modBus().addListener(RegisterEvent.class, event -> entries.forEach((id, value) -> event.register(registry, id, value::get)));
    }
}
