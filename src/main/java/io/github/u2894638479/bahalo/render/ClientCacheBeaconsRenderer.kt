/*
 * Draws halos and beams for the beacons held in the current world's client cache, only when both
 * clientCache and enableBeaconHalos are on. render wraps the whole pass in one pose push and draws
 * a ring and a beam for each entry from cachedBeacons. With combineBeacon off, each cached beacon
 * becomes its own ring centred on its block. With it on, beacons with equal segments that lie
 * within combineRadius of a group member are grouped, and each group becomes one ring.
 */
package io.github.u2894638479.bahalo.render

import io.github.u2894638479.bahalo.cache.BeaconCache
import io.github.u2894638479.bahalo.cache.BeaconCacheMap
import io.github.u2894638479.bahalo.cache.WorldKey
import io.github.u2894638479.bahalo.config.Config
import io.github.u2894638479.bahalo.math.Vec3D
import io.github.u2894638479.bahalo.math.Vec3L

object ClientCacheBeaconsRenderer {
    fun render(rp : RenderParam){
        if(!Config.instance.special.clientCache) return
        if(!Config.instance.special.enableBeaconHalos) return
        try {
            // The pop in finally keeps the pose stack balanced even if drawing a ring throws.
            rp.ms.pushPose()
            cachedBeacons().forEach {
                it.render(rp)
                it.renderBeam(rp)
            }
        } finally {
            rp.ms.popPose()
        }
    }
    private fun cachedBeacons(): List<RenderableRing> {
        // No current world key, or no cache for it, gives no rings.
        val map = WorldKey.current?.let{ BeaconCacheMap[it] }?:return emptyList()
        if(!Config.instance.special.combineBeacon){
            return map.map {
                RenderableRing(
                    pos = it.key.toVec3D().plus(0.5,0.0,0.5),
                    segments = it.value.segments,
                    beaconCount = 1,
                    level = it.value.level
                )
            }
        }
        // Each inner list is a group of cache entries that becomes a single ring.
        val lists = arrayListOf<MutableList<Map.Entry<Vec3L, BeaconCache>>>()
        map.entries.forEach { beacon ->
            var entryList : MutableList<Map.Entry<Vec3L, BeaconCache>>? = null
            // The first group in range takes the beacon; later groups in range are merged into it and dropped
            lists.removeIf { list ->
                list.find{ it.shouldCombine(beacon) } ?: return@removeIf false
                entryList?.let {
                    it.addAll(list)
                    return@removeIf true
                }
                list.add(beacon)
                entryList = list
                return@removeIf false
            }
            // No group had a matching member, so the beacon starts its own group.
            if(entryList == null){
                lists.add(mutableListOf(beacon))
            }
        }
        return lists.map { list ->
            if(list.size == 1){
                val beacon = list.first()
                RenderableRing(
                    pos = beacon.key.toVec3D().plus(0.5,0.0,0.5),
                    segments = beacon.value.segments,
                    beaconCount = 1,
                    level = beacon.value.level
                )
            }else{
                // Centre is the mean block coordinate plus half a block on x and z, so beacons at
                // x 0 and 2 give x 1.5.
                val pos = Vec3D(
                    list.map { it.key.x.toDouble() }.average() + 0.5,
                    list.map { it.key.y.toDouble() }.average(),
                    list.map { it.key.z.toDouble() }.average() + 0.5
                )
                val segments = list.first().value.segments
                // Levels add up, so beacons of level 4 and 3 give one ring of level 7 with
                // beaconCount 2.
                val layers = list.sumOf { it.value.level }
                RenderableRing(
                    pos = pos,
                    segments = segments,
                    beaconCount = list.size,
                    level = layers
                )
            }
        }
    }
    /**
     * The 0.001 slack lets beacons exactly combineRadius apart still count as in range.
     */
    private fun Map.Entry<Vec3L,BeaconCache>.shouldCombine(other : Map.Entry<Vec3L,BeaconCache>) =
        value.segments == other.value.segments &&
        key distanceTo other.key <= Config.instance.special.combineRadius + 0.001
}
