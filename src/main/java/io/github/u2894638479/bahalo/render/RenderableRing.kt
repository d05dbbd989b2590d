/*
 * Describes one halo ready to draw: its centre, its beam segments, a beacon count and a level.
 * render draws every ring configured for that level around the centre. renderBeam rebuilds the
 * game's beacon beam from the stored segments, with no block entity needed.
 */
package io.github.u2894638479.bahalo.render

import io.github.u2894638479.bahalo.config.ColorSampler
import io.github.u2894638479.bahalo.config.Config
import io.github.u2894638479.bahalo.math.Vec3D
import net.minecraft.client.renderer.blockentity.BeaconRenderer
import net.minecraft.client.renderer.blockentity.state.BeaconRenderState
import net.minecraft.client.renderer.state.level.CameraRenderState
import net.minecraft.world.level.block.entity.BeaconBeamOwner
import net.minecraft.world.level.block.entity.BeaconBlockEntity

class RenderableRing(
    val pos: Vec3D,
    val segments: List<ColorSampler.Segment>,
    val beaconCount: Int,
    val level: Int
) {
    fun render(rp: RenderParam) = rp.at(pos.x, pos.y, pos.z) {
        // level indexes Config.instance.levels directly, so it must be a valid index.
        Config.instance.levels[level].forEach { renderRingInfo(rp, it, segments) }
    }

    // The game centres the beam on the block, pos is already the centre
    fun renderBeam(rp: RenderParam) = rp.at(pos.x - 0.5, pos.y, pos.z - 0.5) {
        // Each stored segment becomes a beam section with the same height and ARGB colour.
        val state = BeaconRenderState().apply { sections = segments.map { BeaconBeamOwner.Section(it.height, it.color.argb) } }
        // A new renderer and a default camera state are made on every call.
        BeaconRenderer<BeaconBlockEntity>().submit(state, rp.ms, rp.vc, CameraRenderState())
    }
}
