/*
 * Holds one serializable ring's settings: radius, height, width, a colour sampler and a list of
 * sub-ring styles. It checks or forces them against a Constraint of allowed ranges, a
 * fixed-sampler flag and a sub-ring cap. editor builds widgets that write these fields in place:
 * sliders bounded by the constraint, a sampler toggle, a control for the current sampler and a
 * list editor for sub-rings. changer opens a separate screen whose text column and copy/paste
 * buttons share one string, seeded from this ring and handed the constraint and onChange.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.bahalo.ui.ColorEdit
import io.github.u2894638479.bahalo.ui.SliderConfig
import io.github.u2894638479.bahalo.ui.editor
import io.github.u2894638479.kotlinmcui.container.DslChild
import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.context.scaled
import io.github.u2894638479.kotlinmcui.dsl.local
import io.github.u2894638479.kotlinmcui.dsl.showScreen
import io.github.u2894638479.kotlinmcui.dsl.translate
import io.github.u2894638479.kotlinmcui.dsl.ui.Column
import io.github.u2894638479.kotlinmcui.dsl.ui.Row
import io.github.u2894638479.kotlinmcui.dsl.ui.ScrollableColumn
import io.github.u2894638479.kotlinmcui.dsl.ui.Spacer
import io.github.u2894638479.kotlinmcui.dsl.ui.TextAutoFold
import io.github.u2894638479.kotlinmcui.dsl.ui.TextFlatten
import io.github.u2894638479.kotlinmcui.identity.refId
import io.github.u2894638479.kotlinmcui.math.Color
import io.github.u2894638479.kotlinmcui.modifier.Modifier
import io.github.u2894638479.kotlinmcui.modifier.padding
import io.github.u2894638479.kotlinmcui.modifier.size
import io.github.u2894638479.kotlinmcui.prop.property
import io.github.u2894638479.kotlinmcui.utils.Simple
import kotlinx.serialization.Serializable

/**
 * All settings are mutable so the sliders, sampler button and list editor can write them through
 * property references and in-place list changes.
 */
@Serializable
class RingInfo {
    var radius = 10.0
    var height = 10.0
    var width = 1.0
    var sampler: ColorSampler = ColorSampler.Fixed()
    /**
     * A val holding a MutableList: the list editor adds, removes and replaces entries in this same
     * list, and coerceIn trims it in place.
     */
    val subRings: MutableList<RingStyle> = mutableListOf(RingStyle.Radar())

    /**
     * The limits a ring must keep: each range bounds one size field, fixSampler allows only a
     * Fixed sampler, and maxSubRingNum caps the length of subRings.
     */
    interface Constraint {
        val radiusRange: ClosedFloatingPointRange<Double>
        val heightRange: ClosedFloatingPointRange<Double>
        val widthRange: ClosedFloatingPointRange<Double>
        val fixSampler: Boolean
        val maxSubRingNum: Int

        companion object {
            /**
             * Declared in the companion, so callers write ring in constraint inside
             * with(RingInfo.Constraint); it is true only when all five checks pass, which are the
             * same five things coerceIn enforces.
             */
            operator fun Constraint.contains(info: RingInfo) =
                info.radius in radiusRange && info.height in heightRange && info.width in widthRange &&
                    (!fixSampler || info.sampler is ColorSampler.Fixed) && info.subRings.size <= maxSubRingNum
        }
    }

    /**
     * Changes this ring in place rather than returning a copy: each size is clamped to the nearer
     * end of its range, a non-Fixed sampler is swapped for a new default Fixed one, losing its
     * settings, and surplus sub-rings go. Example: radius 300 with radiusRange 1.0..250.0 becomes
     * 250.0, and a value already inside is unchanged.
     */
    fun coerceIn(constraint: Constraint) {
        radius = radius.coerceIn(constraint.radiusRange)
        height = height.coerceIn(constraint.heightRange)
        width = width.coerceIn(constraint.widthRange)
        if (constraint.fixSampler && sampler !is ColorSampler.Fixed) sampler = ColorSampler.Fixed()
        // subList is a view, so clearing it removes those entries from subRings itself; the first
        // ones are kept, so with a cap of 2 and four sub-rings, indices 2 and 3 are dropped.
        if (subRings.size > constraint.maxSubRingNum) subRings.subList(constraint.maxSubRingNum, subRings.size).clear()
    }

    context(ctx: DslContext)
    /**
     * Returns only a button; the ring is not touched until something on the screen it opens calls
     * onChange.
     */
    fun changer(modifier: Modifier, constraint: Constraint, onChange: (RingInfo) -> Unit): DslChild =
        Simple.Button(translate("bahalo.ui.copyPaste")) {
            showScreen {
                Column(Modifier.padding(20.scaled)) {
                    // One delegate is passed both to the text column and to the copy/paste
                    // buttons, so text written by one is what the other reads.
                    val stringDelegate = local(RingInfoChangerInitialText(this@RingInfo))
                    ScrollableColumn(content = RingInfoChangerTextColumn(stringDelegate))
                    Row(content = RingInfoChangerCopyPasteButtons(stringDelegate, this@RingInfo, constraint, onChange))
                    Spacer(Modifier.size(40.scaled, 40.scaled)) {}
                    // Shows the raw clipboard in its own scrolling column, which is the text a
                    // paste will try to decode.
                    ScrollableColumn {
                        TextFlatten { emit("clipboard") }
                        TextAutoFold { emit(dataStore.backend.clipBoard) }
                    }
                }
            }
        }

    context(ctx: DslContext)
    /**
     * Edits this object directly; the column's id is this ring's reference identity rather than
     * its position.
     */
    fun editor(modifier: Modifier, constraint: Constraint, sectionColor: Color): DslChild = Column(modifier, id = refId) {
        // Each slider takes its range from the constraint, so the editor can only set values that
        // contains accepts.
        SliderConfig(constraint.radiusRange, ::radius)
        SliderConfig(constraint.heightRange, ::height)
        SliderConfig(constraint.widthRange, ::width)
        // Offered only when the constraint allows a sampled colour; its label key is built from
        // the sampler's class name, such as bahalo.ui.sampler.Fixed, and a press always installs a
        // brand-new sampler of the other kind, dropping the old one's settings.
        if (!constraint.fixSampler) Simple.Button(translate("bahalo.ui.sampler.${sampler::class.simpleName}")) {
            sampler = if (sampler is ColorSampler.Fixed) ColorSampler.Sample() else ColorSampler.Fixed()
        }
        // Copied to a local val because sampler is a mutable property and a smart cast to Fixed or
        // Sample needs a stable value; a Sample's height is edited in whole steps from 1 to 64.
        when (val sampler = sampler) {
            is ColorSampler.Fixed -> ColorEdit(property = sampler::color.property, id = sampler.refId)
            is ColorSampler.Sample -> SliderConfig(1..64, sampler::height)
        }
        // Sub-rings are listed up to maxSubRingNum, each named by its current index and new ones
        // added as Radar; the style button replaces the entry at the index of the first element
        // equal to it with style.next.
        editor(
            items = subRings,
            modifier = Modifier,
            nameGetter = { translate("bahalo.ui.subRing", subRings.indexOf(it)) },
            max = constraint.maxSubRingNum,
            newItem = { RingStyle.Radar() },
            sectionColor = sectionColor,
        ) { style ->
            Simple.Button(translate(style.textKey)) { subRings[subRings.indexOf(style)] = style.next }
            // Below the style button come that style's own controls.
            style.editor()
        }
    }
}
