// Stand-in for kotlinmcui's dsl functions: locals kept per screen between builds, translations, screens.
package io.github.u2894638479.kotlinmcui.dsl

import io.github.u2894638479.kotlinmcui.backend.DslBackend
import io.github.u2894638479.kotlinmcui.backend.dslBackend
import io.github.u2894638479.kotlinmcui.container.Node
import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.context.DslExecuteContext
import io.github.u2894638479.kotlinmcui.prop.StableRW
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext

class DataStore(val backend: DslBackend, val content: DslContext.() -> Unit, val onClose: () -> Unit) {
    val locals = mutableMapOf<String, StableRW<*>>()
    var root = Node("Screen", "")

    fun build() {
        root = Node("Screen", "")
        DslContext(this, root).content()
        root.layoutVertical()
    }
}

val actionScope = CoroutineScope(EmptyCoroutineContext)

context(ctx: DslContext)
@Suppress("UNCHECKED_CAST")
fun <T> local(init: context(DslExecuteContext) CoroutineScope.() -> T): StableRW<T> =
    ctx.dataStore.locals.getOrPut("${ctx.node.path}#${ctx.node.locals++}") {
        object : StableRW<T> { override var value = init(ctx, actionScope) }
    } as StableRW<T>

context(ctx: DslExecuteContext)
val dataStore: DataStore get() = ctx.dataStore

val backend: DslBackend get() = dslBackend

fun translate(key: String, vararg args: Any?): String = dslBackend.translate(key, *args) ?: key

context(ctx: DslExecuteContext)
fun showScreen(content: DslContext.() -> Unit) = ctx.dataStore.backend.showScreen(content = content)
