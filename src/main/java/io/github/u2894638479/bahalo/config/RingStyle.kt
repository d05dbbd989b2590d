/*
 * Defines the serializable ring styles, each of which scales a base color's alpha by a direction
 * value and offers slider editors for its own settings. Radar fades alpha across a leading span of
 * direction, while Pulse alternates between two fixed alpha levels. Switching with next yields a
 * fresh instance with default settings.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.bahalo.ui.SliderConfig
import io.github.u2894638479.kotlinmcui.container.DslChild
import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.dsl.ui.Column
import io.github.u2894638479.kotlinmcui.dsl.ui.Row
import io.github.u2894638479.kotlinmcui.identity.refId
import io.github.u2894638479.kotlinmcui.math.Color
import io.github.u2894638479.kotlinmcui.math.Measure
import io.github.u2894638479.kotlinmcui.modifier.Modifier
import io.github.u2894638479.kotlinmcui.modifier.height
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.math.max

@Serializable
sealed interface RingStyle {
    val textKey: String

    val next: RingStyle
        get() = when (this) {
            is Radar -> Pulse()
            is Pulse -> Radar()
        }

    context(ctx: DslContext)
    fun editor(modifier: Modifier = Modifier): DslChild

    fun color(direction: Double, color: Color): Color

    @Serializable @SerialName("radar")
    class Radar : RingStyle {
        override val textKey get() = "bahalo.style.radar"

        var minAlpha = 0.3
        var maxAlpha = 1.0
        var length = 0.25

        context(ctx: DslContext)
        override fun editor(modifier: Modifier) = Column(modifier, id = refId) {
            Row {
                // Each alpha slider's range is bounded by the other field's current value, so
                // minAlpha cannot be dragged past maxAlpha.
                SliderConfig(0.0..maxAlpha, ::minAlpha)
                SliderConfig(minAlpha..1.0, ::maxAlpha)
            }
            Row {
                SliderConfig(0.0..1.0, ::length)
            }
        }

        override fun color(direction: Double, color: Color): Color {
            val alphaWidth = maxAlpha - minAlpha
            // With length 0.25, direction 0 gives fraction 1 and full maxAlpha, while direction
            // 0.125 gives 0.5, so alpha is 0.3 + 0.7 * 0.5 = 0.65.
            val radarAlphaFraction = 1 - (direction / length)
            val radarAlpha = minAlpha + alphaWidth * radarAlphaFraction
            // Past length the fraction turns negative, so this floor holds alpha at minAlpha
            // there.
            val finalAlpha = max(minAlpha, radarAlpha)
            // The base alpha is divided by 255 and scaled by the factor, so an opaque base ends at
            // exactly finalAlpha.
            return color.change(a = color.a.toDouble() / 255.0 * finalAlpha)
        }
    }

    @Serializable @SerialName("pulse")
    class Pulse : RingStyle {
        override val textKey get() = "bahalo.style.pulse"

        var minAlpha = 0.1
        var maxAlpha = 0.8
        var count = 8

        context(ctx: DslContext)
        override fun editor(modifier: Modifier) = Column(modifier, id = refId) {
            Row {
                SliderConfig(0.0..maxAlpha, ::minAlpha)
                SliderConfig(minAlpha..1.0, ::maxAlpha)
            }
            Row(Modifier.height(Measure.AUTO_MIN)) {
                SliderConfig(2..33, ::count)
            }
        }

        override fun color(direction: Double, color: Color): Color {
            // The ring is split into 2 * count segments of alternating alpha
            val isHigh = (direction * count * 2).toInt() % 2 != 0
            return color.change(a = color.a.toDouble() / 255.0 * if (isHigh) maxAlpha else minAlpha)
        }
    }
}
