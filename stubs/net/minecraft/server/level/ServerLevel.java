// Stand-in for Minecraft: biomes are those the host set per block.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class ServerLevel extends Level {
    private final Map<BlockPos, ResourceKey<Biome>> biomes = new HashMap<>();

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension);
    }

    /**
     * An unset position gives a holder with no key, whereas Minecraft always gives a biome.
     */
    public Holder<Biome> getBiome(BlockPos pos) {
        ResourceKey<Biome> key = biomes.get(pos);
        return () -> Optional.ofNullable(key);
    }

    public void setBiome(BlockPos pos, ResourceKey<Biome> biome) {
        biomes.put(pos, biome);
    }
}
