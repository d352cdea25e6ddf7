// Stand-in for Minecraft: hands each draw call, with its place and colour, to the host.
package net.minecraft.client.gui;

import java.util.function.Consumer;

public class GuiGraphicsExtractor {
    private final Consumer<String> calls;

    public GuiGraphicsExtractor(Consumer<String> calls) {
        this.calls = calls;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        calls.accept(String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        calls.accept(String.format("text %d %d #%08X \"%s\"", x, y, color, text));
    }
}
