/*
 * Draws beacons by wrapping the vanilla beacon renderer. extractRenderState fills the vanilla
 * state and adds the level, beacon levels, game time and partial tick to State. submit then turns
 * the beam sections into colored segments. With halos disabled it only forwards to the vanilla
 * renderer. Otherwise it calls shouldRender, which in client-cache mode stores the segments in the
 * cache and draws nothing; without caching it draws the configured rings for the beacon level and
 * then the vanilla beam.
 */
package io.github.u2894638479.bahalo.render

import com.mojang.blaze3d.vertex.PoseStack
import io.github.u2894638479.bahalo.cache.BeaconCache
import io.github.u2894638479.bahalo.cache.BeaconCacheMap
import io.github.u2894638479.bahalo.cache.BeaconCacheMapMap
import io.github.u2894638479.bahalo.config.ColorSampler
import io.github.u2894638479.bahalo.config.Config
import io.github.u2894638479.bahalo.math.Vec3L
import io.github.u2894638479.kotlinmcui.math.Color
import net.minecraft.client.renderer.SubmitNodeCollector
import net.minecraft.client.renderer.blockentity.BeaconRenderer
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer
import net.minecraft.client.renderer.blockentity.state.BeaconRenderState
import net.minecraft.client.renderer.feature.ModelFeatureRenderer
import net.minecraft.client.renderer.state.level.CameraRenderState
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.BeaconBlockEntity
import net.minecraft.world.phys.Vec3

class BeaconHaloRenderer : BlockEntityRenderer<BeaconBlockEntity, BeaconHaloRenderer.State>{
    val delegate = BeaconRenderer<BeaconBlockEntity>()
    /**
     * Extends the vanilla render state so the same object can be passed to
     * delegate.extractRenderState and delegate.submit.
     */
    class State : BeaconRenderState(){
        var level : Level? = null
        var levels = 0
        var tick = 0L
        var tickDelta = 0.0
    }
    override fun createRenderState()= State()

    override fun extractRenderState(
        entity: BeaconBlockEntity,
        state: State,
        partialTicks: Float,
        cameraPosition: Vec3,
        breakProgress: ModelFeatureRenderer.CrumblingOverlay?
    ) {
        delegate.extractRenderState(entity, state, partialTicks, cameraPosition, breakProgress)
        state.level = entity.level
        state.levels = entity.levels
        // A beacon with no level gets tick 0.
        state.tick = entity.level?.gameTime ?: 0
        state.tickDelta = partialTicks.toDouble()
    }

    override fun submit(
        state: State,
        poseStack: PoseStack,
        submitNodeCollector: SubmitNodeCollector,
        camera: CameraRenderState
    ) {
        if (!Config.instance.special.enableBeaconHalos) {
            delegate.submit(state, poseStack, submitNodeCollector, camera)
            return
        }
        val sections = state.sections
        // With no beam sections nothing is drawn, not even the vanilla beam.
        if (sections.isEmpty()) return
        val segments = sections.map {
            ColorSampler.Segment(it.height(), Color.ofARGB(it.color()))
        }
        val pos = state.blockPos
        // A false result skips the vanilla beam as well as the halo.
        if(!shouldRender(pos,state.levels, segments)) return
        val param = RenderParam(
            vc = submitNodeCollector,
            ms = poseStack,
            tick = state.tick,
            tickDelta = state.tickDelta
        )
        render(param,state.levels,segments)
        delegate.submit(state, poseStack, submitNodeCollector, camera)
    }

    /**
     * In client-cache mode this always returns false, so the halo is only cached. The map is saved
     * only when the stored entry differs from the new one, such as after a color or level change.
     * With no current map nothing is stored.
     */
    fun shouldRender(
        pos: BlockPos,
        level : Int,
        segments : List<ColorSampler.Segment>
    ) = if(Config.instance.special.clientCache) {
        val cachePos = Vec3L(pos)
        BeaconCacheMap.current?.let {
            val newCache = BeaconCache( segments, level)
            if(it[cachePos] != newCache){
                it[cachePos] = newCache
                BeaconCacheMapMap.save()
            }
        }
        false
    }else true

    fun render(
        rp : RenderParam,
        level : Int,
        segments : List<ColorSampler.Segment>
    ) {
        try {
            rp.ms.pushPose()
            // Moves the origin to the block's horizontal center before the rings are drawn.
            rp.ms.translate(0.5, 0.0, 0.5)
            // Looks up the configured ring list for this beacon's level.
            Config.instance.levels[level].forEach {
                renderRingInfo(rp, it, segments)
            }
        } finally {
            // Popping in finally keeps the pose stack balanced even if a ring throws, so the
            // delegate gets the untranslated pose.
            rp.ms.popPose()
        }
    }

    /**
     * Unlimited view distance and off-screen rendering keep this renderer running when the block
     * is far away or out of view. Only removed beacons are skipped.
     */
    override fun getViewDistance() = Int.MAX_VALUE
    override fun shouldRender(blockEntity: BeaconBlockEntity, cameraPosition: Vec3) = !blockEntity.isRemoved
    override fun shouldRenderOffScreen() = true
}
