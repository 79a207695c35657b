// Stand-in for Minecraft: a tag, whose members are read from data/<namespace>/tags/item/<path>.json.
package net.minecraft.tags;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike the game, which binds tags when data loads, this rereads the file on every call, and no
 * file means no members.
 */
public record TagKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry.location(), location);
    }

    public boolean contains(ResourceLocation id) {
        String path = "data/" + location.getNamespace() + "/tags/" + registry.getPath() + "/" + location.getPath() + ".json";
        List<ResourceLocation> values = new ArrayList<>();
        InputStream in = TagKey.class.getClassLoader().getResourceAsStream(path);
        if (in != null) {
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
            json.getAsJsonArray("values").forEach(value -> values.add(ResourceLocation.parse(value.getAsString())));
        }
        return values.contains(id);
    }
}
