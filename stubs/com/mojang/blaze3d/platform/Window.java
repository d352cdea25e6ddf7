// Stand-in for Minecraft: a window of fixed GUI-scaled size.
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Fixed at 480 by 270 here. In Minecraft it follows the window size and GUI scale.
     */
    public int getGuiScaledWidth() {
        return 480;
    }

    public int getGuiScaledHeight() {
        return 270;
    }
}
