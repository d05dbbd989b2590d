/*
 * Builds horizontal sliders for config values, one overload for integer steps and one for double
 * ranges. Each binds the slider to a mutable property and labels it with the translated
 * "bahalo.conf.<name>" text plus the property's current value. Each result goes through
 * confTooltip, which adds a description tooltip when one exists.
 */
package io.github.u2894638479.bahalo.ui

import io.github.u2894638479.kotlinmcui.container.DslChild
import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.context.scaled
import io.github.u2894638479.kotlinmcui.dsl.translate
import io.github.u2894638479.kotlinmcui.dsl.ui.Slider
import io.github.u2894638479.kotlinmcui.dsl.ui.TextFlatten
import io.github.u2894638479.kotlinmcui.math.Axis
import io.github.u2894638479.kotlinmcui.modifier.Modifier
import io.github.u2894638479.kotlinmcui.modifier.minHeight
import io.github.u2894638479.kotlinmcui.modifier.padding
import io.github.u2894638479.kotlinmcui.prop.property
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.IntProgression
import kotlin.reflect.KMutableProperty0

context(ctx: DslContext)
fun SliderConfig(range: IntProgression, kProperty: KMutableProperty0<Int>): DslChild = Slider(
    Modifier.minHeight(20.scaled).padding(2.scaled),
    Axis.Horizontal,
    range,
    statePointer = kProperty.property,
    id = kProperty
) {
    // The label reads kProperty() directly, so it shows the property's current value, for example
    // "Name: 5" for an Int holding 5.
    TextFlatten { emit("${translate("bahalo.conf.${kProperty.name}")}: ${kProperty()}") }
}.confTooltip(kProperty.name)

context(ctx: DslContext)
fun SliderConfig(range: ClosedFloatingPointRange<Double>, kProperty: KMutableProperty0<Double>): DslChild = Slider(
    Modifier.minHeight(20.scaled).padding(2.scaled),
    Axis.Horizontal,
    range,
    statePointer = kProperty.property,
    id = kProperty
) {
    // "%.2f" keeps two decimals and uses the default locale's separator, so 1.5 is shown as 1.50.
    TextFlatten { emit("${translate("bahalo.conf.${kProperty.name}")}: ${String.format("%.2f",kProperty())}") }
}.confTooltip(kProperty.name)
