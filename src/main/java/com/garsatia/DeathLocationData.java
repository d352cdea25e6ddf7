/*
 * Holds one player's last death record and the Codec the server attachment uses to save it with
 * the player's data. The codec's field names are the saved keys, so renaming one would leave
 * records saved earlier unreadable.
 */
package com.garsatia;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record DeathLocationData(BlockPos pos, ResourceKey<Level> dimension, String biomeName, String dimensionName) {
    // Store the exact block position where the player died, the dimension key, and pretty-formatted names for display.
    public static final Codec<DeathLocationData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockPos.CODEC.fieldOf("pos").forGetter(DeathLocationData::pos),
            Level.RESOURCE_KEY_CODEC.fieldOf("dimension").forGetter(DeathLocationData::dimension),
            Codec.STRING.fieldOf("biome_name").forGetter(DeathLocationData::biomeName),
            Codec.STRING.fieldOf("dimension_name").forGetter(DeathLocationData::dimensionName)
    ).apply(instance, DeathLocationData::new));
}
