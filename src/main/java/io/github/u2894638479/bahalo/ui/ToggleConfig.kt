/*
 * Builds a button that shows a setting's translated name with its current value and flips the
 * bound Boolean when clicked. Its tooltip is keyed by the same property name.
 */
package io.github.u2894638479.bahalo.ui

import io.github.u2894638479.kotlinmcui.container.DslChild
import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.dsl.translate
import io.github.u2894638479.kotlinmcui.utils.Simple
import kotlin.reflect.KMutableProperty0

context(ctx: DslContext)
fun ToggleConfig(kProperty: KMutableProperty0<Boolean>): DslChild =
    Simple.Button("${translate("bahalo.conf.${kProperty.name}")}: ${kProperty()}") {
        // Reads the value again at click time, so the flip acts on the current value.
        kProperty.set(!kProperty())
    }.confTooltip(kProperty.name)
