/*
 * Records where each player died on the server, announces it in chat and keeps a client HUD marker
 * in sync. On a player death, onEntityDeath stores a DeathLocationData attachment and sends a Show
 * packet, and on join any stored record is resent. Every server tick, each player's block and
 * dimension are compared with the record. A player must leave the exact death block and then step
 * back onto it before the attachment is removed and a Clear packet is sent. The hasLeftDeathSpot
 * set is the state shared between death handling and the tick loop.
 */
package com.garsatia;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GarsaTia implements ModInitializer {
    /**
     * MOD_ID is also the namespace for the attachment, packet and HUD identifiers, so changing it
     * changes saved and network keys.
     */
    public static final String MOD_ID = "garsatia";
    private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    // Track players who have moved away from their death spot since dying.
    private final Set<UUID> hasLeftDeathSpot = new HashSet<>();

    // Persistent attachment stores the most recent death location; it survives logouts/logins per player.
    public static final AttachmentType<DeathLocationData> DEATH_LOCATION = AttachmentRegistry.create(
            Identifier.fromNamespaceAndPath(MOD_ID, "death_location"),
            builder -> builder.persistent(DeathLocationData.CODEC).copyOnDeath()
    );

    @Override
    public void onInitialize() {
        // Both payload types must be registered before any ServerPlayNetworking.send uses them,
        // which is why this happens first in the initializer.
        PayloadTypeRegistry.clientboundPlay().register(DeathLocationPayloads.Show.TYPE, DeathLocationPayloads.Show.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(DeathLocationPayloads.Clear.TYPE, DeathLocationPayloads.Clear.STREAM_CODEC);

        ServerLivingEntityEvents.AFTER_DEATH.register(this::onEntityDeath);

        // On login the stored record is resent so the client HUD, whose cached state is not saved,
        // shows the marker again; players with no record get nothing.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            ServerPlayer player = handler.getPlayer();
            DeathLocationData data = player.getAttached(DEATH_LOCATION);
            if (data != null) {
                sendShowPayload(player, data);
            }
        });

        // hasLeftDeathSpot lives only in memory, so after a server restart a player must again
        // step off the death block before returning to it clears the marker.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                DeathLocationData data = player.getAttached(DEATH_LOCATION);
                if (data == null) {
                    // Dropping the UUID here keeps the set from marking a player whose record is
                    // already gone.
                    hasLeftDeathSpot.remove(player.getUUID());
                    continue;
                }

                // Both checks are needed because the same coordinates exist in every dimension;
                // matching is exact to the block, so standing one block over counts as away.
                boolean sameDimension = player.level().dimension().equals(data.dimension());
                boolean samePos = player.blockPosition().equals(data.pos());

                if (sameDimension && samePos) {
                    // Player is standing on the death spot.
                    // Once they come back after having left it, clear the marker.
                    if (hasLeftDeathSpot.contains(player.getUUID())) {
                        player.removeAttached(DEATH_LOCATION);
                        hasLeftDeathSpot.remove(player.getUUID());
                        ServerPlayNetworking.send(player, new DeathLocationPayloads.Clear());
                    }
                } else {
                    // Player is away from the death spot; the marker stays until they return to it.
                    hasLeftDeathSpot.add(player.getUUID());
                }
            }
        });
    }

    /**
     * Runs after any living entity dies; non-players and deaths in a level that is not a
     * ServerLevel are ignored.
     */
    private void onEntityDeath(LivingEntity entity, DamageSource damageSource) {
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }

        Level level = entity.level();
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        BlockPos deathPos = entity.blockPosition();
        // Built once and used both as chat text and as the clipboard value, e.g. a death at (12,
        // 64, -30) gives "12 64 -30".
        String coordinates = deathPos.getX() + " " + deathPos.getY() + " " + deathPos.getZ();
        String biomeName = getBiomeName(serverLevel, deathPos);
        String dimensionName = getDimensionName(serverLevel);

        // Starts from an empty literal so each part is appended as a sibling carrying its own
        // style.
        MutableComponent message = Component.literal("")
                .append(redLabel("Last Death Location", ": "))
                .append(coordsComponent(coordinates))
                .append(Component.literal("\n"))
                .append(redLabel("Biome", ": "))
                .append(yellowValue(biomeName))
                .append(Component.literal("\n"))
                .append(redLabel("Dimension", ": "))
                .append(yellowValue(dimensionName));

        player.sendSystemMessage(message);
        ResourceKey<Level> dimensionKey = serverLevel.dimension();
        DeathLocationData data = new DeathLocationData(deathPos, dimensionKey, biomeName, dimensionName);
        // Store the freshly acquired death data (position + dimension + names) so it persists across logins.
        player.setAttached(DEATH_LOCATION, data);
        // Clearing the flag keeps the dead player, still on the death block until respawn, from
        // counting as having left; the tick loop adds them once they appear elsewhere or in
        // another dimension.
        hasLeftDeathSpot.remove(player.getUUID());
        sendShowPayload(player, data);
    }

    private void sendShowPayload(ServerPlayer player, DeathLocationData data) {
        // Sends the dimension key's full identifier, e.g. minecraft:the_nether, because the
        // payload carries it as a string.
        String dimensionId = data.dimension().identifier().toString();
        LOGGER.info("GarsaTia: sending Show payload to {} pos={} dim={}", player.getName().getString(), data.pos(), dimensionId);
        ServerPlayNetworking.send(player, new DeathLocationPayloads.Show(
                data.pos(),
                dimensionId,
                data.biomeName(),
                data.dimensionName()
        ));
    }

    private String getBiomeName(ServerLevel serverLevel, BlockPos deathPos) {
        // Extract the biome's registry key path and prettify it (so foo_bar -> "Foo Bar").
        Holder<Biome> biomeHolder = serverLevel.getBiome(deathPos);
        // unwrapKey is empty for a biome holder with no registry key, and that case falls back to
        // Unknown.
        return biomeHolder.unwrapKey()
                .map(key -> formatIdentifierPath(key.identifier().getPath()))
                .orElse("Unknown");
    }

    private String getDimensionName(ServerLevel serverLevel) {
        // Grab the dimension resource key and format vanilla/modded names into the HUD friendly label.
        ResourceKey<Level> dimensionKey = serverLevel.dimension();
        String path = dimensionKey.identifier().getPath();
        // The three vanilla paths get short names; any other path, e.g. deep_caverns, is
        // title-cased to Deep Caverns. Only the path is used, so the namespace never appears.
        return switch (path) {
            case "overworld" -> "Overworld";
            case "the_nether" -> "Nether";
            case "the_end" -> "End";
            default -> formatIdentifierPath(path);
        };
    }

    /**
     * Empty pieces from leading, doubled or trailing underscores are skipped, e.g. dark__forest_
     * gives Dark Forest, and an empty path returns an empty string. Only the first letter of each
     * piece changes; the rest keep their case.
     */
    private String formatIdentifierPath(String path) {
        // Convert underscores into spaces and ensure each word starts uppercase for nicer UI strings.
        String[] parts = path.split("_");
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part.isEmpty()) {
                continue;
            }
            builder.append(Character.toUpperCase(part.charAt(0)))
                    .append(part.substring(1))
                    .append(" ");
        }
        // trim drops the one trailing space added after the last word.
        return builder.toString().trim();
    }

    private MutableComponent redLabel(String label, String suffix) {
        return Component.literal(label + suffix).withStyle(ChatFormatting.RED);
    }

    private MutableComponent yellowValue(String text) {
        return Component.literal(text).withStyle(ChatFormatting.YELLOW);
    }

    /**
     * Clicking the coordinates copies the same space-separated string to the clipboard, and
     * hovering shows a green hint.
     */
    private MutableComponent coordsComponent(String coordinates) {
        Style style = Style.EMPTY.withColor(ChatFormatting.YELLOW)
                .withClickEvent(new ClickEvent.CopyToClipboard(coordinates))
                .withHoverEvent(new HoverEvent.ShowText(Component.literal("Click to Copy to Clipboard").withStyle(ChatFormatting.GREEN)));
        return Component.literal(coordinates).setStyle(style);
    }
}
