/*
 * Lays out the dialog body from top to bottom: the warning text, a gap, then a row with the auto
 * adapt and cancel buttons. The callback, info and constraint are passed through to that row.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.context.scaled
import io.github.u2894638479.kotlinmcui.dsl.ui.Row
import io.github.u2894638479.kotlinmcui.dsl.ui.Spacer
import io.github.u2894638479.kotlinmcui.dsl.ui.TextFlatten
import io.github.u2894638479.kotlinmcui.modifier.Modifier
import io.github.u2894638479.kotlinmcui.modifier.height

internal class RingInfoChangerColumnContent(
    private val onChange: (RingInfo) -> Unit,
    private val info: RingInfo,
    private val constraint: RingInfo.Constraint,
) : (DslContext) -> Unit {
    override fun invoke(context: DslContext) {
        with(context) {
            TextFlatten { PasteWarningText(this) }
            // The 40 is scaled by the UI scale, and the empty content keeps the spacer a pure gap.
            Spacer(Modifier.height(40.scaled), EmptySpacerContent)
            Row { RingInfoChangerAdaptButtons(onChange, info, constraint)(contextOf<DslContext>()) }
        }
    }
}
