/*
 * Emits the dialog's two buttons in order: one runs the auto-adapt action with the stored
 * callback, ring info and constraint, and one cancels.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.context.DslExecuteContext
import io.github.u2894638479.kotlinmcui.utils.Simple

internal class RingInfoChangerAdaptButtons(
    private val onChange: (RingInfo) -> Unit,
    private val info: RingInfo,
    private val constraint: RingInfo.Constraint,
) : (DslContext) -> Unit {
    override fun invoke(context: DslContext) {
        with(context) {
            // The button lambda's receiver is passed as the action's coroutine scope, together
            // with the execute context taken from it.
            Simple.Button("auto adapt") { RingInfoChangerAutoAdaptAction(onChange, info, constraint)(contextOf<DslExecuteContext>(), this) }
            Simple.Button("cancel") { RingInfoChangerCancelAction(contextOf<DslExecuteContext>(), this) }
        }
    }
}
