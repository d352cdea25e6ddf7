/*
 * Runs the mod end to end through the host. Each test sends text commands to GameHost, which fires
 * the Fabric events the mod listens to. The test then checks the chat lines and HUD draw calls
 * collected in OUT, the attachment on GameHost.player, and GarsaTiaClientState. The tests share
 * one loaded host, so the current player, the client state, the cached levels and the files under
 * world/playerdata carry over from test to test. Each test therefore starts by joining under its
 * own name, and some also clear the client state.
 */
package com.garsatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonParser;

import host.GameHost;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// The mod as the host loads it, once for this JVM, driven by the host's commands.
class GarsaTiaTest {
    /**
     * Every line the host prints lands here once loadMod points GameHost.out at it, both chat
     * messages and HUD draw calls.
     */
    private static final List<String> OUT = new ArrayList<>();

    @BeforeAll
    static void loadMod() throws Exception {
        // Set before load, so anything printed while the entrypoints load is collected as well.
        GameHost.out = OUT::add;
        GameHost.load();
    }

    /**
     * Clears OUT first, so the returned copy holds only what these commands printed, and it stays
     * fixed while later runs reuse OUT.
     */
    private static List<String> run(String... commands) {
        OUT.clear();
        for (String command : commands) {
            GameHost.run(command);
        }
        return List.copyOf(OUT);
    }

    @Test
    void deathReportTellsWhereWithCopyableCoordinates() {
        // Join and tp print nothing, so the single line is the death report. In it the coordinates
        // part is yellow, copies "12 64 -30" on click and shows a green hint on hover, and the ids
        // have become words.
        assertEquals(List.of("[RED]Last Death Location: [YELLOW, click copies \"12 64 -30\", hover [GREEN]Click to Copy to Clipboard]12 64 -30\n"
                        + "[RED]Biome: [YELLOW]Soul Sand Valley\n[RED]Dimension: [YELLOW]Nether"),
                run("join Reporter", "tp minecraft:the_nether 12 64 -30 minecraft:soul_sand_valley", "die"));
    }

    @Test
    void markerIsSavedThroughItsCodecAndKeptOverRespawnAndRelog() throws Exception {
        run("join Keeper", "tp minecraft:the_end 5 70 -8 minecraft:end_highlands", "die");
        // After die, GameHost.player is the respawned player, so finding the marker here shows it
        // was copied over on death.
        DeathLocationData data = GameHost.player.getAttached(GarsaTia.DEATH_LOCATION);
        assertEquals(new DeathLocationData(new BlockPos(5, 70, -8), new ResourceKey<>(Identifier.parse("minecraft:the_end")), "End Highlands", "End"), data);
        // The host names the file after the UUID, so the rejoin below finds it only if a player
        // joining as Keeper gets the same UUID again.
        Path file = Path.of("world", "playerdata", GameHost.player.getUUID() + ".json");
        run("leave");
        // Only the key set is checked: the codec must write exactly these four fields under the
        // attachment's id.
        assertEquals(Set.of("pos", "dimension", "biome_name", "dimension_name"),
                JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("garsatia:death_location").keySet());
        // With the client state cleared, the biome name checked below can only come from what the
        // server sends on join.
        GarsaTiaClientState.clear();
        run("join Keeper");
        assertEquals(data, GameHost.player.getAttached(GarsaTia.DEATH_LOCATION));
        assertEquals("End Highlands", GarsaTiaClientState.biomeName());
    }

    @Test
    void hudDrawsTheMarkerThatThePayloadCarried() {
        run("join Viewer", "tp minecraft:overworld 1 2 3 minecraft:plains", "die");
        assertEquals("minecraft:overworld", GarsaTiaClientState.dimensionId());
        // With the stub's 480×270 window and 6 px per character, each value starts where its label
        // ends (314 + 21×6 = 440). Rows are 11 apart. The backdrop is 164 wide (the 26 characters
        // of the longest line plus 4 px each side) and 52 high (four rows plus 4 px each side),
        // ending 6 px from the right and 30 from the bottom.
        assertEquals(List.of("fill 310 188 474 240 #90000000",
                "text 314 192 #FFFF5555 \"Last Death Location: \"", "text 440 192 #FFFFFF55 \"1 2 3\"",
                "text 314 203 #FFFF5555 \"Biome: \"", "text 356 203 #FFFFFF55 \"Plains\"",
                "text 314 214 #FFFF5555 \"Dimension: \"", "text 380 214 #FFFFFF55 \"Overworld\"",
                "text 314 225 #FFAAAAAA \"Press X to hide\""), run("render"));
    }

    @Test
    void markerClearsOnlyWhenThePlayerComesBackToTheSpot() {
        // Away after the first death; the second, at spawn, must reset that.
        run("join Walker", "tp minecraft:overworld 9 64 9", "die", "tick", "die", "tick");
        // The tick right after dying at spawn keeps the marker though the player stands on it, so
        // being there alone does not clear it.
        assertTrue(GarsaTiaClientState.hasLocation());
        // The same x y z in another dimension counts as away.
        run("tp minecraft:the_nether 0 64 0", "tick");
        assertTrue(GarsaTiaClientState.hasLocation());
        // Back on the spot after having been away: this tick clears the marker on both sides, so
        // render draws nothing.
        assertEquals(List.of(), run("tp minecraft:overworld 0 64 0", "tick", "render"));
        assertNull(GameHost.player.getAttached(GarsaTia.DEATH_LOCATION));
    }

    @Test
    void xHidesAndShowsTheHudAndANewDeathShowsItAgain() {
        run("join Toggler");
        GarsaTiaClientState.clear();
        // A press only adds a click to the bound KeyMapping, which the tick then takes, so each
        // press is followed by a tick before render. With no marker there is nothing to draw
        // either way.
        assertEquals(List.of(), run("press x", "tick", "render"));
        run("die");
        // After the death the panel is showing, so this press hides it and the next one shows it
        // again.
        assertEquals(List.of(), run("press x", "tick", "render"));
        assertEquals(8, run("press x", "tick", "render").size());
        // Hidden again before dying, so seeing the panel in the next render shows that a new death
        // makes it visible.
        run("press x", "tick");
        assertEquals(9, run("die", "render").size(), "the report and the panel's 8 draw calls");
    }

    @Test
    void reportNamesDimensionsAndPrettifiesPaths() {
        run("join Namer");
        // Each entry teleports before dying, so the map's order does not matter. The expected text
        // turns an id path into capitalised words with empty pieces between underscores dropped
        // (__dark__forest_ gives Dark Forest), and no biome was ever set at 4 5 6 in the nether,
        // hence Unknown.
        Map.of("tp minecraft:overworld 4 5 6 minecraft:__dark__forest_", "Biome: [YELLOW]Dark Forest\n[RED]Dimension: [YELLOW]Overworld",
                "tp minecraft:the_nether 4 5 6", "Biome: [YELLOW]Unknown\n[RED]Dimension: [YELLOW]Nether",
                "tp minecraft:the_end 4 5 6", "Dimension: [YELLOW]End",
                "tp mymod:_deep__caves_ 4 5 6", "Dimension: [YELLOW]Deep Caves"
        ).forEach((tp, report) -> assertTrue(run(tp, "die").get(0).endsWith(report), tp));
    }

    @Test
    void nonPlayerDeathIsIgnored() {
        run("join Watcher");
        GarsaTiaClientState.clear();
        // Built directly, since the host's die command only ever kills the player.
        LivingEntity zombie = new LivingEntity(null, GameHost.player.level(), GameHost.player.blockPosition());
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(zombie, null);
        // OUT still holds what join Watcher printed, so this also requires that join to print
        // nothing.
        assertEquals(List.of(), OUT);
        assertFalse(GarsaTiaClientState.hasLocation());
    }
}
