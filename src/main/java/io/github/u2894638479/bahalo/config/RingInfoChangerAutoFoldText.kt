/*
 * Emits the current value of the shared string as text.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.kotlinmcui.context.DslTextBuilderContext
import io.github.u2894638479.kotlinmcui.prop.StableRW

class RingInfoChangerAutoFoldText(private val stringDelegate: StableRW<String>) :
    (DslTextBuilderContext) -> Unit {
    override fun invoke(builder: DslTextBuilderContext) {
        // Reading through the delegate on each invoke makes the text follow the latest stored
        // value.
        val string by stringDelegate
        builder.emit(string)
    }
}
