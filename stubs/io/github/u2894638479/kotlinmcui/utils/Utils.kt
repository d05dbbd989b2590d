// Stand-in for kotlinmcui's ready-made buttons.
package io.github.u2894638479.kotlinmcui.utils

import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.context.DslExecuteContext
import io.github.u2894638479.kotlinmcui.dsl.actionScope
import io.github.u2894638479.kotlinmcui.dsl.ui.widget
import io.github.u2894638479.kotlinmcui.prop.StableRW
import kotlinx.coroutines.CoroutineScope

object Simple {
    context(ctx: DslContext)
    fun Button(text: String, onClick: context(DslExecuteContext) CoroutineScope.() -> Unit) = widget("Button").also {
        it.component.node.text = text
        it.component.node.onClick = { onClick(ctx, actionScope) }
    }
}

object Config {
    context(ctx: DslContext)
    inline fun <reified T : Enum<T>> EnumButton(property: StableRW<T>, name: String, noinline content: DslContext.() -> Unit) =
        widget("Button", null, content).also {
            it.component.node.text = "$name: ${property.value}"
            it.component.node.onClick = { property.value = enumValues<T>().let { all -> all[(property.value.ordinal + 1) % all.size] } }
        }
}
