/*
 * Builds the constraint-violation dialog that the paste action shows: a column holding the
 * warning, a gap and the buttons, followed by MyBackground in the same context.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.bahalo.ui.MyBackground
import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.dsl.ui.Column
import io.github.u2894638479.kotlinmcui.math.Measure
import io.github.u2894638479.kotlinmcui.modifier.Modifier
import io.github.u2894638479.kotlinmcui.modifier.size

internal class RingInfoChangerColumn(
    private val onChange: (RingInfo) -> Unit,
    private val info: RingInfo,
    private val constraint: RingInfo.Constraint,
) : (DslContext) -> Unit {
    override fun invoke(context: DslContext) {
        with(context) {
            // AUTO_MIN on both axes sizes the column from its content; the callback, ring info and
            // constraint are passed down unchanged.
            Column(Modifier.size(Measure.AUTO_MIN, Measure.AUTO_MIN)) { RingInfoChangerColumnContent(onChange, info, constraint)(contextOf<DslContext>()) }
            MyBackground()
        }
    }
}
