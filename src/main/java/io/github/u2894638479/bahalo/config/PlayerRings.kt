/*
 * Keeps each player's halo rings in lists keyed by a string. The class wraps a mutable map and
 * also exposes it as a read-only Map. Fixed constraint ranges and a ring count that rises from two
 * to three with the bonus flag govern the default rings, the trimming in check and the limits in
 * the editor. Reading an unknown key through get creates and saves default rings. The editor
 * instead walks the existing keys and changes the stored lists in place.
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
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class PlayerRings (val map:MutableMap<String, MutableList<RingInfo>> = mutableMapOf())
    : Map<String, MutableList<RingInfo>> by map {

    /**
     * Two rings normally, three with the bonus; check, defaultRings and the editor's max all
     * derive from this count.
     */
    fun ringNum(bonus: Boolean) = if (bonus) 3 else 2
    fun ringConstraint(): RingInfo.Constraint = object: RingInfo.Constraint{
        override val radiusRange: ClosedFloatingPointRange<Double> get() = 0.1..1.0
        override val heightRange: ClosedFloatingPointRange<Double> get() = 0.3..1.0
        override val widthRange: ClosedFloatingPointRange<Double> get() = 0.01..0.2
        override val fixSampler: Boolean get() = true
        override val maxSubRingNum: Int get() = 2
    }

    // Drops the rings above the allowed count for every player.
    fun check(bonus: Boolean):PlayerRings = apply {
        values.forEach {
            val max = ringNum(bonus)
            if (it.size > max){
                // Clearing the subList view removes the extra tail from the stored list itself, so
                // the map sees the trim without any reassignment.
                it.subList(max,it.size).clear()
            }
        }
    }

    fun defaultRings(bonus: Boolean): MutableList<RingInfo> {
        return MutableList(ringNum(bonus)){ index ->
            val range = ringConstraint().radiusRange
            // Radii step evenly from the range start without reaching its end: with two rings, 0.1
            // + i*0.9/2 gives 0.1 and 0.55; with three, 0.1, 0.4 and 0.7.
            val radius = range.start + index * (range.endInclusive - range.start) / ringNum(bonus)
            RingInfo().also {
                it.radius = radius
                // Heights rise by 0.02 per ring, giving 0.68, 0.70 and 0.72.
                it.height = 0.68 + 0.02 * index
                it.width = 0.05
            }
        }
    }

    override operator fun get(key: String): MutableList<RingInfo> {
        // A missing key always gets the non-bonus two-ring default, which is stored and saved at
        // once, so the first read for a new player writes the config.
        return map[key] ?: defaultRings(false).also {
            map[key] = it
            Config.save()
        }
    }

    context(ctx: DslContext)
    fun editor(modifier: Modifier, hasBonus:Boolean): DslChild =
        Column(modifier, id = map.refId){
            // With player halos switched off, only the notice is shown and the rest of the column
            // is skipped.
            if(!Config.instance.special.enablePlayerHalos) {
                TextFlatten { emit(translate("bahalo.ui.playerHalosDisabled")) }
                return@Column
            }
            editor(
                items = map.keys,
                modifier = Modifier,
                nameGetter = {translate("bahalo.ui.ringsForPlayer",it)},
                max = 0,
                newItem = { error("") },
                sectionColor = Color.TRANSPARENT_WHITE,
            ) { name ->
                val rings = map[name] ?: return@editor
                val ringsColor = Color(200, 100, 200, 60)
                editor(
                    items = rings,
                    modifier = Modifier,
                    nameGetter = { translate("bahalo.ui.playerRing",rings.indexOf(it)) },
                    max = ringNum(hasBonus),
                    newItem = { defaultRings(hasBonus).last() },
                    sectionColor = ringsColor,
                ) { ring ->
                    ring.changer(
                        Modifier,
                        constraint = ringConstraint(),
                    ) { new ->
                        rings[rings.indexOf(ring)] = new
                    }
                    ring.editor(
                        modifier = Modifier.padding(5.scaled),
                        ringConstraint(),
                        sectionColor = ringsColor.changeHSV(ringsColor.hFloat + 1f / 6)
                    )
                }
            }
        }
}
