package io.github.u2894638479.bahalo.config

import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.dsl.ui.TextAutoFold
import io.github.u2894638479.kotlinmcui.dsl.ui.TextFlatten
import io.github.u2894638479.kotlinmcui.prop.StableRW

class RingInfoChangerLambdaInlinedConfigTextConvertPageClosure0x0x0x1x2( private val stringDelegate: StableRW<String>) : (DslContext) -> Unit {
    override fun invoke(context: DslContext) {
        with(context) {
            TextFlatten { ConfigTextConvertPageConfigTextConvertPageClosure1x1x1(this) }
            TextAutoFold { RingInfoChangerAutoFoldText(stringDelegate)(this) }
        }
    }
}
