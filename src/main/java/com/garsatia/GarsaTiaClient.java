/*
 * Wires the client side of the death marker at startup: packet receivers that fill or empty
 * GarsaTiaClientState, a key that flips the HUD's hidden flag, and a HUD element that reads that
 * state each frame. The server decides when the marker appears or clears, while the client only
 * caches what it receives and controls visibility.
 */
package com.garsatia;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GarsaTiaClient implements ClientModInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger(GarsaTia.MOD_ID + "-client");
    private static KeyMapping toggleKey;

    @Override
    public void onInitializeClient() {
        registerNetworkReceivers();
        registerToggleKey();
        registerHud();
    }

    // Register packet handlers so the server can push death info to the client without polling.
    private void registerNetworkReceivers() {
        // Each handler queues its work with client().execute, so the state update runs as a task
        // on the client thread that also draws the HUD.
        ClientPlayNetworking.registerGlobalReceiver(DeathLocationPayloads.Show.TYPE, (payload, context) ->
                context.client().execute(() -> {
                    BlockPos pos = payload.pos();
                    LOGGER.info("GarsaTia: received Show payload pos={} dim={}", pos, payload.dimensionId());
                    GarsaTiaClientState.show(
                            pos,
                            payload.dimensionId(),
                            payload.biomeName(),
                            payload.dimensionName()
                    );
                })
        );

        // Clear leaves the hidden flag as it was, and the next Show resets it to visible.
        ClientPlayNetworking.registerGlobalReceiver(DeathLocationPayloads.Clear.TYPE, (payload, context) ->
                context.client().execute(() -> {
                    LOGGER.info("GarsaTia: received Clear payload");
                    GarsaTiaClientState.clear();
                })
        );
    }

    // Create a keybinding so players can hide/show the HUD without leaving the game; default is "X".
    private void registerToggleKey() {
        KeyMapping.Category category = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(GarsaTia.MOD_ID, "garsatia"));
        toggleKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.garsatia.toggle",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_X,
                category
        ));

        // consumeClick is drained in a loop so every press since the last tick is handled; an even
        // number of presses within one tick leaves visibility unchanged.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (toggleKey.consumeClick()) {
                GarsaTiaClientState.toggleHidden();
            }
        });
    }

    // Attach our HUD renderer at the end of the HUD element list so it draws above the other elements.
    private void registerHud() {
        HudElementRegistry.addLast(
                Identifier.fromNamespaceAndPath(GarsaTia.MOD_ID, "death_location_hud"),
                GarsaTiaHud::render
        );
    }
}
