// Stand-in for the game's (Minecraft 1.21.11) vector.
package net.minecraft.world.phys

data class Vec3(val x: Double, val y: Double, val z: Double)
