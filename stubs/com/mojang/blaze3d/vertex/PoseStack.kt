// Stand-in for the game's (Minecraft 1.21.11) pose stack and vertex consumer.
package com.mojang.blaze3d.vertex

import org.joml.Matrix4f

class PoseStack {
    /**
     * Only the position matrix; the game's Pose also carries normals.
     */
    class Pose(private val pose: Matrix4f) {
        fun pose() = pose
    }

    private val poses = ArrayDeque(listOf(Pose(Matrix4f())))

    fun pushPose() = poses.addLast(Pose(Matrix4f(last().pose())))
    fun popPose() { poses.removeLast() }
    fun last() = poses.last()
    fun translate(x: Double, y: Double, z: Double) { last().pose().translate(x.toFloat(), y.toFloat(), z.toFloat()) }
}

interface VertexConsumer {
    fun addVertex(pose: PoseStack.Pose, x: Float, y: Float, z: Float): VertexConsumer
    fun setColor(argb: Int): VertexConsumer
}
