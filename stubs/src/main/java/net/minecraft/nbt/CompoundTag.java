// Stand-in for Minecraft: saved data, a map of named values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    /** 0 for a key that is absent or not an int. */
    public int getInt(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }
}
