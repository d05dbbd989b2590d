/*
 * Keeps, per world, a map from beacon block position to that beacon's beam segments and level. All
 * worlds' maps are stored in one JSON file in the config directory. That file is read once, when
 * BeaconCacheMapMap is first touched, and written only when save() is called.
 */
package io.github.u2894638479.bahalo.cache

import io.github.u2894638479.bahalo.Entry
import io.github.u2894638479.bahalo.config.ColorSampler
import io.github.u2894638479.bahalo.math.Vec3L
import io.github.u2894638479.kotlinmcui.backend.dslBackend
import java.io.File
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.json.Json

@Serializable
data class BeaconCache(val segments: List<ColorSampler.Segment>, val level: Int)

@JvmInline
@Serializable
value class BeaconCacheMap(val map: MutableMap<Vec3L, BeaconCache> = mutableMapOf()) : MutableMap<Vec3L, BeaconCache> by map {
    companion object {
        operator fun get(key: WorldKey) = BeaconCacheMapMap[key]
        /**
         * Null when WorldKey.current is null, so callers must handle the case of no current world.
         */
        val current get() = WorldKey.current?.let { get(it) }
    }
}

// Every world's cached beacons, kept in the config folder across restarts
object BeaconCacheMapMap {
    /**
     * Structured keys are needed because both map keys, WorldKey and Vec3L, encode as objects
     * rather than strings.
     */
    private val json = Json { allowStructuredMapKeys = true }
    private val serializer = MapSerializer(WorldKey.serializer(), BeaconCacheMap.serializer())
    private val file get() = File(dslBackend.configDir.resolve("${Entry.id}-cache.json").toString())
    /**
     * A missing or unreadable file, or bad JSON, starts from an empty map instead of failing.
     */
    private val maps = runCatching { json.decodeFromString(serializer, file.readText()).toMutableMap() }.getOrElse { mutableMapOf() }

    /**
     * A lookup that misses creates and keeps an empty map, so that world is written by the next
     * save.
     */
    operator fun get(key: WorldKey) = maps.getOrPut(key) { BeaconCacheMap() }

    fun save() = file.writeText(json.encodeToString(serializer, maps))
}
