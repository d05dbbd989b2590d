/*
 * Lays out two text blocks in order: a flattened object label, then auto-folding text built from
 * the string delegate.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.dsl.ui.TextAutoFold
import io.github.u2894638479.kotlinmcui.dsl.ui.TextFlatten
import io.github.u2894638479.kotlinmcui.prop.StableRW

class RingInfoChangerTextColumn( private val stringDelegate: StableRW<String>) : (DslContext) -> Unit {
    override fun invoke(context: DslContext) {
        with(context) {
            TextFlatten { ObjectLabelText(this) }
            // A new RingInfoChangerAutoFoldText is built on every invocation, always given the
            // same delegate reference.
            TextAutoFold { RingInfoChangerAutoFoldText(stringDelegate)(this) }
        }
    }
}
