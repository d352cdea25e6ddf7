package com.garsatia;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;

final class GarsaTiaHud {
    // Hex colors for each HUD line: red labels, yellow values, gray hint text, plus a translucent black backdrop.
    private static final int RED = 0xFFFF5555;
    private static final int YELLOW = 0xFFFFFF55;
    private static final int GRAY = 0xFFAAAAAA;
    /**
     * ARGB: alpha 0x90 gives partial transparency; the text colors are fully opaque.
     */
    private static final int BACKGROUND = 0x90000000;
    // Layout spacing constants that keep the HUD panel off the screen edges and offset from the hotbar.
    private static final int MARGIN_RIGHT = 6;
    /**
     * Larger bottom margin lifts the panel clear of the hotbar.
     */
    private static final int MARGIN_BOTTOM = 30;
    private static final int PADDING = 4;

    private GarsaTiaHud() {
    }

    // Draw the HUD each frame: decide whether to show, measure text widths, and render three information rows plus a hint.
    static void render(GuiGraphicsExtractor graphics, DeltaTracker tickCounter) {
        if (!GarsaTiaClientState.shouldRender()) {
            return;
        }

        BlockPos pos = GarsaTiaClientState.pos();
        // Guards against a null position even when shouldRender reports a location.
        if (pos == null) {
            return;
        }

        Minecraft client = Minecraft.getInstance();
        // Compose each HUD line so labels/ values (and hint) can be measured and rendered.
        String coordinates = pos.getX() + " " + pos.getY() + " " + pos.getZ();
        String[] labels = {"Last Death Location: ", "Biome: ", "Dimension: "};
        String[] values = {coordinates, GarsaTiaClientState.biomeName(), GarsaTiaClientState.dimensionName()};
        // Fixed text; it does not follow the key actually bound to the toggle.
        String hint = "Press X to hide";

        // Two extra pixels of spacing between rows.
        int lineHeight = client.font.lineHeight + 2;
        int lineCount = labels.length + 1; // Three data rows plus the toggle hint
        int maxWidth = client.font.width(hint);
        for (int i = 0; i < labels.length; i++) {
            // The panel width fits the widest of the hint and the three label-plus-value rows.
            maxWidth = Math.max(maxWidth, client.font.width(labels[i] + values[i]));
        }

        int screenWidth = client.getWindow().getGuiScaledWidth();
        int screenHeight = client.getWindow().getGuiScaledHeight();
        int backgroundWidth = maxWidth + PADDING * 2;
        // Four rows plus padding, e.g. font height 9 -> 4*11+8 = 52 pixels.
        int backgroundHeight = lineCount * lineHeight + PADDING * 2;
        // Position the HUD panel in the lower-right corner just above the vanilla hotbar area.
        int backgroundRight = screenWidth - MARGIN_RIGHT;
        int backgroundLeft = backgroundRight - backgroundWidth;
        int backgroundBottom = screenHeight - MARGIN_BOTTOM;
        int backgroundTop = backgroundBottom - backgroundHeight;

        graphics.fill(backgroundLeft, backgroundTop, backgroundRight, backgroundBottom, BACKGROUND);

        int textLeft = backgroundLeft + PADDING;
        int textTop = backgroundTop + PADDING;
        // Render each line by drawing the red label, then the yellow value offset by the label width.
        for (int i = 0; i < labels.length; i++) {
            graphics.text(client.font, labels[i], textLeft, textTop, RED, true);
            int labelWidth = client.font.width(labels[i]);
            graphics.text(client.font, values[i], textLeft + labelWidth, textTop, YELLOW, true);
            textTop += lineHeight;
        }

        graphics.text(client.font, hint, textLeft, textTop, GRAY, true);
    }
}
