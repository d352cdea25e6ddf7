// Stand-in for Fabric Loader and the game: loads the entrypoints in fabric.mod.json, then plays one server, player
// and client, one command a line.
package host;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Consumer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.damagesource.DamageSource;

public final class GameHost {
    private static final Map<Identifier, ServerLevel> LEVELS = new HashMap<>();
    private static final BlockPos SPAWN = new BlockPos(0, 64, 0);
    private static final MinecraftServer SERVER = new MinecraftServer();
    private static final Path PLAYER_DATA = Path.of("world", "playerdata");
    public static Consumer<String> out = System.out::println;
    public static ServerPlayer player;

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        load();
        Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
        while (in.hasNextLine()) {
            run(in.nextLine().trim());
        }
    }

    public static void load() throws IOException, ReflectiveOperationException {
        byte[] modJson = GameHost.class.getResourceAsStream("/fabric.mod.json").readAllBytes();
        JsonObject entrypoints = JsonParser.parseString(new String(modJson, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
        // Runs only the main list, then the client list, and both must be present, while Fabric
        // Loader treats each entrypoint list as optional and knows more kinds.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    public static void run(String line) {
        String[] args = line.split("\\s+");
        try {
            switch (args[0]) {
                case "join" -> join(args[1]);
                case "leave" -> leave();
                case "tp" -> {
                    ServerLevel level = level(args[1]);
                    BlockPos pos = new BlockPos(Integer.parseInt(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4]));
                    if (args.length > 5) {
                        level.setBiome(pos, new ResourceKey<>(Identifier.parse(args[5])));
                    }
                    player.teleportTo(level, pos);
                }
                case "die" -> die();
                case "tick" -> {
                    ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(SERVER);
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(Minecraft.getInstance());
                }
                // GLFW's codes for letter and digit keys are their upper-case characters.
                case "press" -> KeyMapping.click(args[1].length() == 1 ? Character.toUpperCase(args[1].charAt(0)) : -1);
                // Draws only the elements registered with HudElementRegistry, with none of the
                // game's own HUD.
                case "render" -> HudElementRegistry.render(new GuiGraphicsExtractor(out), new DeltaTracker() { });
                case "" -> { }
                default -> out.accept("Unknown command: " + args[0]);
            }
        } catch (RuntimeException | IOException e) {
            out.accept("Could not run \"" + line + "\": " + e);
        }
    }

    private static void join(String name) throws IOException {
        player = new ServerPlayer(name, level("minecraft:overworld"), SPAWN, GameHost::chat);
        // Attachments are read from one JSON file per UUID under world/playerdata, not from the
        // game's NBT player data.
        if (Files.exists(file())) {
            player.loadAttachments(JsonParser.parseString(Files.readString(file())).getAsJsonObject());
        }
        // Only one player is online at a time: a join replaces whoever was in the list.
        SERVER.getPlayerList().getPlayers().clear();
        SERVER.getPlayerList().getPlayers().add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(player), new PacketSender() { }, SERVER);
    }

    private static void leave() throws IOException {
        Files.createDirectories(PLAYER_DATA);
        Files.writeString(file(), player.saveAttachments().toString());
        SERVER.getPlayerList().getPlayers().clear();
        player = null;
    }

    private static void die() {
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(player, new DamageSource());
        // The respawn is always at 0 64 0 in the overworld, where the game uses the player's own
        // respawn point when one is set.
        ServerPlayer respawned = new ServerPlayer(player.getName().getString(), level("minecraft:overworld"), SPAWN, GameHost::chat);
        respawned.copyAttachmentsOnDeath(player);
        SERVER.getPlayerList().getPlayers().set(0, respawned);
        player = respawned;
    }

    private static Path file() {
        return PLAYER_DATA.resolve(player.getUUID() + ".json");
    }

    private static ServerLevel level(String id) {
        return LEVELS.computeIfAbsent(Identifier.parse(id), key -> new ServerLevel(new ResourceKey<>(key)));
    }

    private static void chat(Component message) {
        out.accept(describe(message));
    }

    private static String describe(Component part) {
        Style style = part.getStyle();
        String tags = style.color() == null ? "" : style.color().name();
        if (style.clickEvent() instanceof ClickEvent.CopyToClipboard copy) {
            tags += ", click copies \"" + copy.value() + "\"";
        }
        if (style.hoverEvent() instanceof HoverEvent.ShowText show) {
            tags += ", hover " + describe(show.value());
        }
        StringBuilder text = new StringBuilder(tags.isEmpty() ? "" : "[" + tags + "]").append(part.getContents());
        part.getSiblings().forEach(sibling -> text.append(describe(sibling)));
        return text.toString();
    }
}
