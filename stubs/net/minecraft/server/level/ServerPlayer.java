// Stand-in for Minecraft: chat messages go to the host.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class ServerPlayer extends LivingEntity {
    private final String name;
    private final Consumer<Component> chat;

    /**
     * The UUID is always the offline-mode one, unlike online-mode servers, which use account
     * UUIDs.
     */
    public ServerPlayer(String name, ServerLevel level, BlockPos pos, Consumer<Component> chat) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), level, pos);
        this.name = name;
        this.chat = chat;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public void sendSystemMessage(Component message) {
        chat.accept(message);
    }
}
