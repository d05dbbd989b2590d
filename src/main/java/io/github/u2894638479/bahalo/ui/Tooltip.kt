/*
 * Adds hover tooltips to config widgets. confTooltip looks for a description under
 * "bahalo.conf.<name>.desc". If the backend finds one, it wraps the widget with simpleTooltip,
 * using the translated name as the title. If not, it returns the widget unchanged. simpleTooltip
 * shows a title, a divider line and folding body text in a column on the tooltip background.
 */
package io.github.u2894638479.bahalo.ui

import io.github.u2894638479.kotlinmcui.container.DslChild
import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.context.scaled
import io.github.u2894638479.kotlinmcui.dsl.backend
import io.github.u2894638479.kotlinmcui.dsl.decorator.tooltip
import io.github.u2894638479.kotlinmcui.dsl.decorator.tooltipBackground
import io.github.u2894638479.kotlinmcui.dsl.translate
import io.github.u2894638479.kotlinmcui.dsl.ui.ColorRect
import io.github.u2894638479.kotlinmcui.dsl.ui.Column
import io.github.u2894638479.kotlinmcui.dsl.ui.TextAutoFold
import io.github.u2894638479.kotlinmcui.dsl.ui.TextFlatten
import io.github.u2894638479.kotlinmcui.math.Color
import io.github.u2894638479.kotlinmcui.math.Measure
import io.github.u2894638479.kotlinmcui.modifier.Modifier
import io.github.u2894638479.kotlinmcui.modifier.height
import io.github.u2894638479.kotlinmcui.modifier.minWidth
import io.github.u2894638479.kotlinmcui.modifier.padding
import io.github.u2894638479.kotlinmcui.modifier.width

context(ctx: DslContext)
fun DslChild.confTooltip(name: String): DslChild = backend.translate("bahalo.conf.$name.desc")?.let { desc ->
    simpleTooltip(translate("bahalo.conf.$name"),desc)
} ?: this
context(ctx: DslContext)
fun DslChild.simpleTooltip(title: String,content: String): DslChild = tooltip(this) {
    // The column uses Measure.AUTO_MIN width. The divider below asks for at least 150 scaled
    // units, and TextAutoFold folds longer descriptions.
    Column(Modifier.width(Measure.AUTO_MIN).padding(5.scaled)) {
        TextFlatten {
            emit(title, Color(50,50,180), textSize = 18.scaled)
        }
        // This empty-bodied ColorRect is a one-unit-tall coloured divider between the title and
        // the description.
        ColorRect(
                Modifier.height(1.scaled).minWidth(150.scaled).padding(3.scaled),
                Color(70,70,240)
        ) {}
        TextAutoFold { emit(content) }
    }.tooltipBackground()
}
