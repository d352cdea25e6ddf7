package com.garsatia;

import net.minecraft.core.BlockPos;

public final class GarsaTiaClientState {
    // These fields cache the most recent death information that the server sent us, so the HUD can render it.
    private static BlockPos pos;
    private static String dimensionId;
    private static String biomeName;
    private static String dimensionName;
    // Helpers that track whether we have data yet, plus whether the player wants the HUD hidden.
    private static boolean hasLocation = false;
    private static boolean hidden = false;

    private GarsaTiaClientState() {
    }

    // When the network receiver gets a Show packet, stash every field and reset visibility.
    public static void show(BlockPos newPos, String newDimensionId, String newBiomeName, String newDimensionName) {
        pos = newPos;
        dimensionId = newDimensionId;
        biomeName = newBiomeName;
        dimensionName = newDimensionName;
        hasLocation = true;
        // A new death always unhides the HUD, even if the player hid the previous marker.
        hidden = false;
    }

    // When the server reports the marker is no longer needed, wipe the cached data.
    public static void clear() {
        // The hidden flag is kept, so a marker arriving later through show still resets it there.
        hasLocation = false;
        pos = null;
        dimensionId = null;
        biomeName = null;
        dimensionName = null;
    }

    // Toggle the HUD only if we actually have marker data to show.
    public static void toggleHidden() {
        // Presses with no marker do nothing, so the HUD can't be left hidden before data arrives.
        if (hasLocation) {
            hidden = !hidden;
        }
    }

    // HUD rendering logic checks this helper to verify data and visibility before drawing anything.
    public static boolean shouldRender() {
        return hasLocation && !hidden;
    }

    public static boolean hasLocation() {
        return hasLocation;
    }

    public static BlockPos pos() {
        return pos;
    }

    public static String dimensionId() {
        return dimensionId;
    }

    public static String biomeName() {
        return biomeName;
    }

    public static String dimensionName() {
        return dimensionName;
    }
}
