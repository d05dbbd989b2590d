// Stand-in for the game's (Minecraft 1.21.11) player: a name, a place and a height.
package net.minecraft.world.entity.player

import net.minecraft.world.phys.Vec3

class Player(val plainTextName: String, private val position: Vec3, val bbHeight: Float = 1.8f) {
    fun position() = position
}
