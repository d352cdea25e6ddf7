// Stand-in for Minecraft and Fabric API: an entity; saves its attachments through their codecs.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

@SuppressWarnings("unchecked")
public class Entity {
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private final UUID uuid;
    private Level level;
    private BlockPos pos;

    public Entity(UUID uuid, Level level, BlockPos pos) {
        this.uuid = uuid;
        teleportTo(level, pos);
    }

    public void teleportTo(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public Level level() {
        return level;
    }

    public BlockPos blockPosition() {
        return pos;
    }

    public UUID getUUID() {
        return uuid;
    }

    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    /**
     * A null value is kept as an entry here, unlike Fabric, where setting null removes the
     * attachment.
     */
    public <A> A setAttached(AttachmentType<A> type, A value) {
        return (A) attachments.put(type, value);
    }

    public <A> A removeAttached(AttachmentType<A> type) {
        return (A) attachments.remove(type);
    }

    /**
     * Writes plain JSON keyed by identifier string, where Fabric writes NBT.
     */
    public JsonObject saveAttachments() {
        JsonObject json = new JsonObject();
        attachments.forEach((type, value) -> {
            if (type.persistenceCodec() != null) {
                json.add(type.identifier().toString(), ((Codec<Object>) type.persistenceCodec()).encode(value));
            }
        });
        return json;
    }

    public void loadAttachments(JsonObject json) {
        for (AttachmentType<?> type : AttachmentRegistry.TYPES) {
            if (type.persistenceCodec() != null && json.has(type.identifier().toString())) {
                attachments.put(type, type.persistenceCodec().decode(json.get(type.identifier().toString())));
            }
        }
    }

    public void copyAttachmentsOnDeath(Entity dead) {
        dead.attachments.forEach((type, value) -> {
            if (type.copyOnDeath()) {
                attachments.put(type, value);
            }
        });
    }
}
