// Stand-in for Minecraft.
package net.minecraft.world.level;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Level {
    /**
     * Handles only JSON strings, with no identifier check, unlike Minecraft's codec.
     */
    public static final Codec<ResourceKey<Level>> RESOURCE_KEY_CODEC = Codec.of(
            key -> new JsonPrimitive(key.identifier().toString()),
            json -> new ResourceKey<>(Identifier.parse(json.getAsString())));
    private final ResourceKey<Level> dimension;

    public Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }
}
