// Stand-in for kotlinmcui's measures and plain layout values.
package io.github.u2894638479.kotlinmcui.math

@JvmInline
value class Measure(val value: Double) {
    operator fun minus(other: Measure) = Measure(value - other.value)

    companion object {
        val AUTO_MIN = Measure(-1.0)
    }
}

val Number.px get() = Measure(toDouble())

data class Rect(val top: Measure, val bottom: Measure)

enum class Axis { Horizontal, Vertical }

class Scroller {
    fun isScrollable() = false

    companion object {
        val empty = Scroller()
    }
}
