// Stand-in for Minecraft: chat and tooltip text; translatable text resolves through the
// assets/<namespace>/lang/en_us.json of the namespace its key names.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import net.minecraft.ChatFormatting;

public class Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
    private final String text;
    private final boolean translate;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text, boolean translate) {
        this.text = text;
        this.translate = translate;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** Colours are not shown: nothing is rendered. */
    public Component withStyle(ChatFormatting format) {
        return this;
    }

    public String getString() {
        StringBuilder out = new StringBuilder(translate ? translate(text) : text);
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static synchronized String translate(String key) {
        // The namespace is the key's second segment, so item.dotcoinmod.copper_coin reads
        // assets/dotcoinmod, but container.crafting looks in assets/crafting, finds nothing and
        // shows the key; Minecraft merges every loaded language file instead.
        String[] parts = key.split("\\.");
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        Map<String, String> language = LANGUAGES.computeIfAbsent(namespace, ns -> {
            InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json");
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in), Map.class);
        });
        return language.getOrDefault(key, key);
    }
}
