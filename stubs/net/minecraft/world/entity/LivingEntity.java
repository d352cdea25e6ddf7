// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public LivingEntity(UUID uuid, Level level, BlockPos pos) {
        super(uuid, level, pos);
    }
}
