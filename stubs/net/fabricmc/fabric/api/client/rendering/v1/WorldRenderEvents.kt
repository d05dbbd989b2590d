// Stand-in for Fabric API's level-render hook.
package net.fabricmc.fabric.api.client.rendering.v1

import com.mojang.blaze3d.vertex.PoseStack
import net.fabricmc.fabric.api.event.Event
import net.minecraft.client.renderer.SubmitNodeCollector
import net.minecraft.client.renderer.state.level.CameraRenderState

class WorldRenderContext(
    private val matrices: PoseStack,
    private val commandQueue: SubmitNodeCollector,
    private val camera: CameraRenderState,
    private val tickDelta: Float,
) {
    fun matrices() = matrices
    fun commandQueue() = commandQueue
    fun camera() = camera
    fun tickDelta() = tickDelta
}

object WorldRenderEvents {
    fun interface AfterEntities {
        fun afterEntities(context: WorldRenderContext)
    }

    /**
     * Listeners only collect in a list; Fabric API calls them through invoker().
     */
    val AFTER_ENTITIES = Event<AfterEntities>()
}
