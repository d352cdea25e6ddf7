// Stand-in for Minecraft: counts the presses of its key.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    private static final Map<Integer, KeyMapping> BY_KEY = new HashMap<>();
    private final int key;
    private int clicks;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        // Name, type and category are dropped; only the key is kept.
        this.key = key;
    }

    public static void bind(KeyMapping mapping) {
        BY_KEY.put(mapping.key, mapping);
    }

    public static void click(int key) {
        KeyMapping mapping = BY_KEY.get(key);
        if (mapping != null) {
            mapping.clicks++;
        }
    }

    public boolean consumeClick() {
        if (clicks == 0) {
            return false;
        }
        clicks--;
        return true;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
