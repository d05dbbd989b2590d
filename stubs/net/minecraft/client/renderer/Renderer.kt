// Stand-in for the game's (Minecraft 1.21.11) render submission: it draws nothing, it records every vertex
// that is submitted, transformed by the pose, with its colour.
package net.minecraft.client.renderer

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer
import org.joml.Vector3f

class RenderType(val name: String) {
    companion object {
        fun debugQuads() = RenderType("debug_quads")
        fun beaconBeam() = RenderType("beacon_beam")
    }
}

class Vertex(val x: Float, val y: Float, val z: Float, var color: Int = -1)

class Geometry(val renderType: RenderType) : VertexConsumer {
    val vertices = mutableListOf<Vertex>()

    override fun addVertex(pose: PoseStack.Pose, x: Float, y: Float, z: Float) = apply {
        val v = pose.pose().transformPosition(Vector3f(x, y, z))
        vertices += Vertex(v.x, v.y, v.z)
    }

    override fun setColor(argb: Int) = apply { vertices.last().color = argb }

    private fun bounds(axis: (Vertex) -> Float) = "%.2f..%.2f".format(vertices.minOf(axis), vertices.maxOf(axis))

    override fun toString() = "${renderType.name}: ${vertices.size} vertices, x ${bounds { it.x }}, y ${bounds { it.y }}, " +
        "z ${bounds { it.z }}, colours " + vertices.groupBy { it.color and 0xffffff }.entries.joinToString(" ") { (rgb, list) ->
            "#%06x(alpha %d..%d)".format(rgb, list.minOf { it.color ushr 24 }, list.maxOf { it.color ushr 24 })
        }
}

class SubmitNodeCollector {
    fun interface CustomGeometryRenderer {
        fun render(pose: PoseStack.Pose, consumer: VertexConsumer)
    }

    val geometries = mutableListOf<Geometry>()

    fun submitCustomGeometry(poseStack: PoseStack, renderType: RenderType, renderer: CustomGeometryRenderer) {
        // The callback runs at once on the top pose; the game's collector queues it and draws it
        // later in the frame.
        geometries += Geometry(renderType).also { renderer.render(poseStack.last(), it) }
    }
}
