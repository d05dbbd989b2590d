// Stand-in for the game's (Minecraft 1.21.11) block entity rendering; BeaconRenderer draws the game's own beam.
package net.minecraft.client.renderer.blockentity

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.SubmitNodeCollector
import net.minecraft.client.renderer.blockentity.state.BeaconRenderState
import net.minecraft.client.renderer.feature.ModelFeatureRenderer
import net.minecraft.client.renderer.state.level.CameraRenderState
import net.minecraft.world.level.block.entity.BeaconBlockEntity
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.phys.Vec3

interface BlockEntityRenderer<T, S> {
    fun createRenderState(): S
    fun extractRenderState(entity: T, state: S, partialTicks: Float, cameraPosition: Vec3, breakProgress: ModelFeatureRenderer.CrumblingOverlay?)
    fun submit(state: S, poseStack: PoseStack, submitNodeCollector: SubmitNodeCollector, camera: CameraRenderState)
    fun getViewDistance() = 64
    /**
     * Always true here; the game's default compares the block's distance from the camera with
     * getViewDistance.
     */
    fun shouldRender(blockEntity: T, cameraPosition: Vec3) = true
    fun shouldRenderOffScreen() = false
}

fun interface BlockEntityRendererProvider<T, S> {
    class Context

    fun create(context: Context): BlockEntityRenderer<T, S>
}

object BlockEntityRenderers {
    val providers = mutableMapOf<BlockEntityType<*>, BlockEntityRendererProvider<*, *>>()

    fun <T, S> register(type: BlockEntityType<T>, provider: BlockEntityRendererProvider<T, S>) {
        providers[type] = provider
    }
}

class BeaconRenderer<T : BeaconBlockEntity> : BlockEntityRenderer<T, BeaconRenderState> {
    override fun createRenderState() = BeaconRenderState()

    override fun extractRenderState(
        entity: T, state: BeaconRenderState, partialTicks: Float, cameraPosition: Vec3, breakProgress: ModelFeatureRenderer.CrumblingOverlay?,
    ) {
        state.blockPos = entity.blockPos
        state.sections = entity.beamSections
    }

    override fun submit(state: BeaconRenderState, poseStack: PoseStack, submitNodeCollector: SubmitNodeCollector, camera: CameraRenderState) {
        var yOffset = 0
        state.sections.forEach {
            submitBeaconBeam(poseStack, submitNodeCollector, yOffset, it.height(), it.color())
            yOffset += it.height()
        }
    }

    companion object {
        /**
         * Draws one flat-coloured square tube, 0.2 from the block centre, per section. The game
         * also draws a wider translucent glow, scrolls a texture and stretches the top section
         * upward.
         */
        fun submitBeaconBeam(poseStack: PoseStack, collector: SubmitNodeCollector, yOffset: Int, height: Int, color: Int) {
            val corners = listOf(-0.2f to -0.2f, 0.2f to -0.2f, 0.2f to 0.2f, -0.2f to 0.2f)
            poseStack.pushPose()
            poseStack.translate(0.5, 0.0, 0.5)
            collector.submitCustomGeometry(poseStack, RenderType.beaconBeam()) { pose, vc ->
                corners.indices.forEach { i ->
                    val (x0, z0) = corners[i]
                    val (x1, z1) = corners[(i + 1) % 4]
                    listOf(x0 to z0 to yOffset, x0 to z0 to yOffset + height, x1 to z1 to yOffset + height, x1 to z1 to yOffset)
                        .forEach { (xz, y) -> vc.addVertex(pose, xz.first, y.toFloat(), xz.second).setColor(color) }
                }
            }
            poseStack.popPose()
        }
    }
}
