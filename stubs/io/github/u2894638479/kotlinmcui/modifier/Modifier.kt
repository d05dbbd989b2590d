// Stand-in for kotlinmcui's modifiers: plain values that the stand-in's layout does not read.
package io.github.u2894638479.kotlinmcui.modifier

import io.github.u2894638479.kotlinmcui.math.Measure

interface Modifier {
    companion object : Modifier
}

fun Modifier.padding(padding: Measure) = this
fun Modifier.size(width: Measure, height: Measure) = this
fun Modifier.width(width: Measure) = this
fun Modifier.height(height: Measure) = this
fun Modifier.minWidth(width: Measure) = this
fun Modifier.minHeight(height: Measure) = this
fun Modifier.weight(weight: Double) = this
