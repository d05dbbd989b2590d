/*
 * Bundles the submit collector, pose stack and tick timing that halo renderers share.
 */
package io.github.u2894638479.bahalo.render

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.renderer.SubmitNodeCollector

class RenderParam(
    val vc : SubmitNodeCollector,
    val ms : PoseStack,
    val tick : Long,
    val tickDelta : Double
){
    constructor(
        vc : SubmitNodeCollector,
        ms : PoseStack,
        tick: Long,
        tickDelta: Float
    ) : this(vc, ms, tick, tickDelta.toDouble())
}

/**
 * The translation holds only inside draw, and popPose in finally restores the pose even if draw
 * throws.
 */
inline fun RenderParam.at(x: Double, y: Double, z: Double, draw: () -> Unit) {
    try {
        ms.pushPose()
        ms.translate(x, y, z)
        draw()
    } finally {
        ms.popPose()
    }
}
