// Stand-in for the game's (Minecraft 1.21.11) block position.
package net.minecraft.core

data class BlockPos(val x: Int, val y: Int, val z: Int)
