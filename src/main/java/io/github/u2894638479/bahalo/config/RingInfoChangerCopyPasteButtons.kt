/*
 * Renders a copy button and a paste button that share one string delegate. Copy runs
 * RingInfoChangerCopyAction on the delegate. Paste runs RingInfoChangerPasteAction with the
 * delegate, the ring info, the constraint and the change callback.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.context.DslExecuteContext
import io.github.u2894638479.kotlinmcui.prop.StableRW
import io.github.u2894638479.kotlinmcui.utils.Simple

class RingInfoChangerCopyPasteButtons(
    private val stringDelegate: StableRW<String>,
    private val info: RingInfo,
    private val constraint: RingInfo.Constraint,
    private val onChange: (RingInfo) -> Unit,
): (DslContext) -> Unit {
    override fun invoke(context: DslContext) {
        with(context) {
            // Each click builds a fresh action object and calls it with the execute context and
            // the click lambda's receiver.
            Simple.Button("copy\u2b07") { RingInfoChangerCopyAction(stringDelegate)(contextOf<DslExecuteContext>(), this) }
            Simple.Button("paste\u2b06") { RingInfoChangerPasteAction(stringDelegate, info, constraint, onChange)(contextOf<DslExecuteContext>(), this) }
        }
    }
}
