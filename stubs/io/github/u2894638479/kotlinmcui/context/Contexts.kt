// Stand-in for kotlinmcui's contexts: the screen being acted on, the node being built, the text being emitted.
package io.github.u2894638479.kotlinmcui.context

import io.github.u2894638479.kotlinmcui.container.Node
import io.github.u2894638479.kotlinmcui.dsl.DataStore
import io.github.u2894638479.kotlinmcui.math.Color
import io.github.u2894638479.kotlinmcui.math.Measure
import io.github.u2894638479.kotlinmcui.math.px

open class DslExecuteContext(val dataStore: DataStore)

class DslContext(dataStore: DataStore, val node: Node) : DslExecuteContext(dataStore)

class DslTextBuilderContext {
    val text = StringBuilder()
    fun emit(text: String, color: Color = Color(255, 255, 255), textSize: Measure = 9.px) { this.text.append(text) }
    fun String.emit() = emit(this)
}

val Int.scaled: Measure get() = px

context(ctx: DslExecuteContext)
fun closeScreen() = ctx.dataStore.backend.closeScreen()
