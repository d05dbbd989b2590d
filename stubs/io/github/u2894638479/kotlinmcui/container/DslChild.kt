// Stand-in for kotlinmcui's widget tree: a node per widget, laid out top to bottom.
package io.github.u2894638479.kotlinmcui.container

import io.github.u2894638479.kotlinmcui.component.DslComponent
import io.github.u2894638479.kotlinmcui.math.Measure
import io.github.u2894638479.kotlinmcui.math.Rect
import io.github.u2894638479.kotlinmcui.math.px
import io.github.u2894638479.kotlinmcui.prop.StableRW

class DslChild(var component: DslComponent)

class Node(val kind: String, val path: String) : DslComponent {
    val children = mutableListOf<DslChild>()
    var text: String? = null
    var onClick: (() -> Unit)? = null
    var field: StableRW<String>? = null
    var slider: StableRW<Double>? = null
    var range = 0.0..1.0
    var locals = 0
    override var rect = Rect(0.px, 0.px)
    override val node get() = this

    override fun layoutVertical() {
        children.forEach { it.component.layoutVertical() }
        val height = (if (text != null) 10.0 else 0.0) + children.sumOf { it.component.rect.height.value }
        rect = Rect(0.px, height.px)
    }

    val fullText: String get() = (listOfNotNull(text) + children.map { it.component.node.fullText }).joinToString(" ")

    fun descendants(): List<Node> = listOf(this) + children.flatMap { it.component.node.descendants() }

    fun lines(indent: String = ""): List<String> =
        listOf(indent + kind + (text?.let { " \"$it\"" } ?: "") + (slider?.let { " = %.3f".format(it.value) } ?: "")) +
            children.flatMap { it.component.node.lines("$indent  ") }
}

val Rect.height: Measure get() = bottom - top
