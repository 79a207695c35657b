// Stand-in for Minecraft: the context of one loot roll.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParams.Key<?>, Object> params;

    private LootParams(ServerLevel level, Map<LootContextParams.Key<?>, Object> params) {
        this.level = level;
        this.params = params;
    }

    public ServerLevel getLevel() {
        return level;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParameter(LootContextParams.Key<T> key) {
        // An absent key gives null here; Minecraft's getParameter throws NoSuchElementException
        // and leaves that case to getOptionalParameter.
        return (T) params.get(key);
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParams.Key<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder withParameter(LootContextParams.Key<T> key, T value) {
            params.put(key, value);
            return this;
        }

        public <T> Builder withOptionalParameter(LootContextParams.Key<T> key, T value) {
            if (value != null) params.put(key, value);
            return this;
        }

        public Builder withLuck(float luck) {
            // Luck is ignored here; Minecraft's builder stores it.
            return this;
        }

        public LootParams create(Set<LootContextParams.Key<?>> required) {
            if (!params.keySet().containsAll(required)) throw new IllegalArgumentException("Missing required parameters: " + required);
            return new LootParams(level, new HashMap<>(params));
        }
    }
}
