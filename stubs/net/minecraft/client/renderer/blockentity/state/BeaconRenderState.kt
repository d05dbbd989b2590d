// Stand-in for the game's (Minecraft 1.21.11) render states.
package net.minecraft.client.renderer.blockentity.state

import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.entity.BeaconBeamOwner

open class BeaconRenderState {
    var blockPos = BlockPos(0, 0, 0)
    var sections = listOf<BeaconBeamOwner.Section>()
}
