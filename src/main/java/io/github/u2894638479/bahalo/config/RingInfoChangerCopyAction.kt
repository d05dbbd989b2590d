/*
 * Copies the shared string to the clipboard through the data store backend.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.kotlinmcui.context.DslExecuteContext
import io.github.u2894638479.kotlinmcui.dsl.dataStore
import io.github.u2894638479.kotlinmcui.prop.StableRW
import kotlinx.coroutines.CoroutineScope

class RingInfoChangerCopyAction( private val stringDelegate: StableRW<String>) : (DslExecuteContext, CoroutineScope) -> Unit {
    override fun invoke(context: DslExecuteContext, scope: CoroutineScope) {
        // After a paste, the string holds compressToB64 output, which is the form the paste action
        // decompresses, so a copied value can be pasted back.
        val string by stringDelegate
        with(context) { dataStore.backend.clipBoard = string }
    }
}
