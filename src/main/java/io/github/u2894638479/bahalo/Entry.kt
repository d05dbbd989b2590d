/*
 * Sets up the mod's client hooks at start-up. Beacon block entities get BeaconHaloRenderer, and an
 * after-entities world render hook draws the cached beacons' halos and the halos of every player
 * in the level. A key binding opens the config screen. Both renderers share one RenderParam, built
 * each frame from the frame's queue, matrices, game time and tick delta, inside one at block given
 * the negated camera position. The key is polled at the end of every client tick rather than
 * handled as an event.
 */
package io.github.u2894638479.bahalo

import io.github.u2894638479.bahalo.config.Config
import io.github.u2894638479.bahalo.render.BeaconHaloRenderer
import io.github.u2894638479.bahalo.render.ClientCacheBeaconsRenderer
import io.github.u2894638479.bahalo.render.PlayerHalosRenderer
import io.github.u2894638479.bahalo.render.RenderParam
import io.github.u2894638479.bahalo.render.at
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents
import net.minecraft.client.KeyMapping
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers
import net.minecraft.world.level.block.entity.BlockEntityType
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object Entry : ClientModInitializer {
    const val id = "bahalo"
    val logger: Logger = LoggerFactory.getLogger(id)
    /**
     * GLFW letter key codes equal their upper-case ASCII codes, so 'B'.code (66) binds the B key
     * by default.
     */
    private val configKey = KeyMapping("key.$id.config", 'B'.code, "key.categories.$id")

    override fun onInitializeClient() {
        BlockEntityRenderers.register(BlockEntityType.BEACON) { BeaconHaloRenderer() }
        WorldRenderEvents.AFTER_ENTITIES.register { context ->
            val level = Minecraft.getInstance().level ?: return@register
            val camera = context.camera().pos
            val rp = RenderParam(context.commandQueue(), context.matrices(), level.gameTime, context.tickDelta())
            rp.at(-camera.x, -camera.y, -camera.z) {
                ClientCacheBeaconsRenderer.render(rp)
                PlayerHalosRenderer.render(rp, level.players())
            }
        }
        KeyBindingHelper.registerKeyBinding(configKey)
        ClientTickEvents.END_CLIENT_TICK.register {
            // consumeClick is true once for each queued press, so the loop handles every press
            // made since the previous tick.
            while (configKey.consumeClick()) Config.showScreen()
        }
    }
}
