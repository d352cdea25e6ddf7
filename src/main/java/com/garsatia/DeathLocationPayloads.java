/*
 * Defines the two server-to-client packets for the death marker: Show carries the position, the
 * dimension identifier as a string and both display names, and Clear carries nothing. Each TYPE
 * and STREAM_CODEC must be registered before sending, which the common initializer does, and the
 * client registers receivers for the same TYPE values.
 */
package com.garsatia;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class DeathLocationPayloads {
    private DeathLocationPayloads() {
    }

    public record Show(BlockPos pos, String dimensionId, String biomeName, String dimensionName) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<Show> TYPE =
                new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(GarsaTia.MOD_ID, "show_death_location"));

        /**
         * Fields are written and read in the listed order, so the getters and the constructor's
         * parameter order must stay matched; the dimension travels as a plain string, not a
         * resource key.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Show> STREAM_CODEC = StreamCodec.composite(
                BlockPos.STREAM_CODEC,
                Show::pos,
                ByteBufCodecs.STRING_UTF8,
                Show::dimensionId,
                ByteBufCodecs.STRING_UTF8,
                Show::biomeName,
                ByteBufCodecs.STRING_UTF8,
                Show::dimensionName,
                Show::new
        );

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    public record Clear() implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<Clear> TYPE =
                new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(GarsaTia.MOD_ID, "clear_death_location"));

        /**
         * Clear has no fields, so the unit codec writes no bytes and decoding yields the shared
         * instance.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Clear> STREAM_CODEC = StreamCodec.unit(new Clear());

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
