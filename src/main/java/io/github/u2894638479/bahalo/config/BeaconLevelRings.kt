/*
 * Stores per-beacon-level lists of halo rings and builds their editing UI, with Map reads
 * delegated to the backing mutable map. Ring count and numeric limits come from the level plus a
 * bonus flag. Lookups of an unknown level create default rings and persist them through
 * Config.save. The editor nests one section per stored level, each listing that level's rings with
 * controls bounded by the level's constraint.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.bahalo.ui.editor
import io.github.u2894638479.kotlinmcui.container.DslChild
import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.context.scaled
import io.github.u2894638479.kotlinmcui.dsl.translate
import io.github.u2894638479.kotlinmcui.dsl.ui.Column
import io.github.u2894638479.kotlinmcui.dsl.ui.TextFlatten
import io.github.u2894638479.kotlinmcui.identity.refId
import io.github.u2894638479.kotlinmcui.math.Color
import io.github.u2894638479.kotlinmcui.modifier.Modifier
import io.github.u2894638479.kotlinmcui.modifier.padding
import kotlin.ranges.ClosedFloatingPointRange
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class BeaconLevelRings(val map: MutableMap<Int,MutableList<RingInfo>> = mutableMapOf()): Map<Int,MutableList<RingInfo>> by map {
    fun check(bonus: Boolean): BeaconLevelRings {
        // Levels of zero or below are dropped outright, so every remaining key is positive.
        map.keys.removeIf { it <= 0 }
        map.entries.forEach { (level,list) ->
            val max = level.ringNum(bonus)
            // Trims rings beyond the allowed count in place, keeping the first ones; e.g. level 2
            // without bonus keeps 3.
            if(list.size > max) list.subList(max,list.size).clear()
        }
        return this
    }
    
    /**
     * Without bonus a level allows level+1 rings, with bonus level+3, never below zero; level 4
     * gives 5 or 7.
     */
    fun Int.ringNum(bonus: Boolean) = if(bonus) (this + 3).coerceAtLeast(0) else (this + 1).coerceAtLeast(0)
    
    fun Int.ringConstraint(bonus: Boolean): RingInfo.Constraint = object : RingInfo.Constraint {
        // Upper radius bound grows 50 per allowed ring: level 4 without bonus gives 10.0..350.0.
        override val radiusRange get() : ClosedFloatingPointRange<Double> = 10.0..(this@ringConstraint.ringNum(bonus) * 50 + 100.0)
        // Height shares the radius upper bound.
        override val heightRange get() : ClosedFloatingPointRange<Double> = 0.0..radiusRange.endInclusive
        override val widthRange get() : ClosedFloatingPointRange<Double>  = 0.5..5.0
        override val fixSampler get() = false
        override val maxSubRingNum get() = 2
    }
    
    fun defaultRings(level: Int, bonus: Boolean) : MutableList<RingInfo> {
        val num = level.ringNum(bonus)
        return MutableList(num) { idx ->
            RingInfo().apply {
                val constraint = level.ringConstraint(bonus)
                // Spreads rings evenly from the lower radius bound; level 4 without bonus gives
                // radii 10, 78, 146, 214, 282.
                radius = constraint.radiusRange.start + idx * (constraint.radiusRange.endInclusive - constraint.radiusRange.start) / level.ringNum(bonus)
                // Level 4 without bonus gives height 280.
                height = constraint.heightRange.endInclusive * 0.8
                // Each ring samples at a distinct height, 1 for the first ring.
                sampler = ColorSampler.Sample().apply { height = idx + 1 }
            }
        }
    }
    
    // Missing levels get default rings, which are stored and saved right away
    override fun get(key: Int): MutableList<RingInfo> {
        return map[key] ?: run {
            defaultRings(key,false).also {
                map[key] = it
                // Fetching a new level writes the config to disk as a side effect.
                Config.save()
            }
        }
    }
    
    context(ctx: DslContext)
    fun editor(
        modifier: Modifier, bonus: Boolean
    ): DslChild = Column(modifier, id = map.refId) {
        // When beacon halos are disabled only a notice is shown.
        if(!Config.instance.special.enableBeaconHalos) {
            TextFlatten{
                translate("bahalo.ui.beaconHalosDisabled").emit()
            }
        } else {
            editor(
                items = map.keys, modifier = Modifier, nameGetter = { translate("bahalo.ui.ringsForBeacon", it) },
                max = 0,
                newItem = { error("") },
                sectionColor = Color.TRANSPARENT_WHITE
            ) { level ->
                map[level]?.let { list ->
                    val color = Color(200, 100, 200, 60)
                    editor(
                        items = list, modifier = Modifier, nameGetter = { translate("bahalo.ui.beaconRing", list.indexOf(it)) },
                        max = level.ringNum(bonus),
                        newItem = { defaultRings(level, bonus).last() },
                        sectionColor = color
                    ) { ring ->
                        run {
                            // Replaces the ring at its current index, so the list keeps its order.
                            ring.changer(Modifier, level.ringConstraint(bonus)) { list[list.indexOf(ring)] = it }
                            // Nested editor color is the section color with hue shifted by a
                            // sixth.
                            ring.editor(Modifier.padding(5.scaled), level.ringConstraint(bonus), color.changeHSV(color.hFloat + 1f / 6))
                        }
                    }
                }
            }
        }
    }

}
