// Stand-in for Minecraft.
package net.minecraft.core;

import com.google.gson.Gson;
import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record BlockPos(int x, int y, int z) {
    public static final Codec<BlockPos> CODEC = Codec.of(pos -> new Gson().toJsonTree(new int[] {pos.x, pos.y, pos.z}), json -> {
        int[] xyz = new Gson().fromJson(json, int[].class);
        return new BlockPos(xyz[0], xyz[1], xyz[2]);
    });
    /**
     * Three ints, where the game packs the position into one long.
     */
    public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of(
            (buf, pos) -> buf.writeInt(pos.x).writeInt(pos.y).writeInt(pos.z),
            buf -> new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()));

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }
}
