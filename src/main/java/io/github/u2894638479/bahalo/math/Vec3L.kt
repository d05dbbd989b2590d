/*
 * Stores a block position as three Longs, so it can serve as a serializable map key. It also
 * converts to doubles and measures straight-line distance.
 */
package io.github.u2894638479.bahalo.math

import kotlinx.serialization.Serializable
import net.minecraft.core.BlockPos
import kotlin.math.sqrt

@Serializable
data class Vec3L(val x: Long, val y: Long, val z: Long) {
    /**
     * Each Int coordinate of the BlockPos is widened to Long.
     */
    constructor(pos: BlockPos) : this(pos.x.toLong(), pos.y.toLong(), pos.z.toLong())

    fun toVec3D() = Vec3D(x.toDouble(), y.toDouble(), z.toDouble())

    infix fun distanceTo(other: Vec3L): Double {
        val dx = (x - other.x).toDouble()
        val dy = (y - other.y).toDouble()
        val dz = (z - other.z).toDouble()
        // Example: from (0, 0, 0) to (3, 4, 0), the result is sqrt(9 + 16), which is 5.0.
        return sqrt(dx * dx + dy * dy + dz * dz)
    }
}

data class Vec3D(val x: Double, val y: Double, val z: Double) {
    /**
     * Returns a new vector; the receiver is unchanged.
     */
    fun plus(dx: Double, dy: Double, dz: Double) = Vec3D(x + dx, y + dy, z + dz)
}
