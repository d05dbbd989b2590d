/*
 * Cancel handler for the constraint dialog: it only closes the current screen.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.kotlinmcui.context.DslExecuteContext
import io.github.u2894638479.kotlinmcui.context.closeScreen
import kotlinx.coroutines.CoroutineScope

internal object RingInfoChangerCancelAction : (DslExecuteContext, CoroutineScope) -> Unit {
    /**
     * The coroutine scope is accepted to fit the action signature but is not used.
     */
    override fun invoke(context: DslExecuteContext, scope: CoroutineScope) {
        with(context) { closeScreen() }
    }
}
