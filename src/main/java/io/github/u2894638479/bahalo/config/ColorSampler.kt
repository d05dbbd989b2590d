/*
 * Picks one ring colour from a beacon's beam segments. Fixed ignores the segments, while Sample
 * returns the colour of the segment covering a given height. The serial names "fixed" and "sample"
 * tag which variant a saved config holds.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.kotlinmcui.math.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface ColorSampler {
    // segments are listed from the bottom of the beam
    fun sample(segments: List<Segment>): Color

    @Serializable @SerialName("fixed")
    class Fixed(var color: Color = Color(255, 255, 255)) : ColorSampler {
        override fun sample(segments: List<Segment>) = color
    }

    @Serializable @SerialName("sample")
    class Sample(var height: Int = 1) : ColorSampler {
        override fun sample(segments: List<Segment>): Color {
            var top = 0
            // Sums heights upward until the total reaches height. Example: segment heights 3 and 2
            // with height 4 give totals 3, then 5, so the second segment is used. A height above
            // the beam gives the last segment, and the list must not be empty.
            return (segments.firstOrNull { top += it.height; height <= top } ?: segments.last()).color
        }
    }

    @Serializable
    data class Segment(val height: Int, val color: Color)
}
