// Stand-in for the game's (Minecraft 1.21.11) beacon block entity.
package net.minecraft.world.level.block.entity

import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level

interface BeaconBeamOwner {
    class Section(private val height: Int, private val color: Int) {
        fun height() = height
        fun color() = color
    }
}

class BlockEntityType<T> {
    companion object {
        val BEACON = BlockEntityType<BeaconBlockEntity>()
    }
}

/**
 * Levels and sections come as arguments; the game derives both from blocks.
 */
class BeaconBlockEntity(val blockPos: BlockPos, var levels: Int, val beamSections: List<BeaconBeamOwner.Section>, var level: Level?) {
    var isRemoved = false
}
