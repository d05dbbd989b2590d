// Stand-in for kotlinmcui's widgets: each adds a node under the node being built and runs its content there.
package io.github.u2894638479.kotlinmcui.dsl.ui

import io.github.u2894638479.kotlinmcui.container.DslChild
import io.github.u2894638479.kotlinmcui.container.Node
import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.context.DslTextBuilderContext
import io.github.u2894638479.kotlinmcui.math.Axis
import io.github.u2894638479.kotlinmcui.math.Color
import io.github.u2894638479.kotlinmcui.math.Scroller
import io.github.u2894638479.kotlinmcui.modifier.Modifier
import io.github.u2894638479.kotlinmcui.prop.StableRW
import kotlin.math.roundToInt

context(ctx: DslContext)
fun widget(kind: String, id: Any? = null, content: DslContext.() -> Unit = {}): DslChild {
    val node = Node(kind, "${ctx.node.path}/${id ?: ctx.node.children.size}")
    ctx.node.children += DslChild(node)
    DslContext(ctx.dataStore, node).content()
    return ctx.node.children.last()
}

context(ctx: DslContext)
fun Column(modifier: Modifier = Modifier, id: Any? = null, content: DslContext.() -> Unit) = widget("Column", id, content)

context(ctx: DslContext)
fun Row(modifier: Modifier = Modifier, id: Any? = null, content: DslContext.() -> Unit) = widget("Row", id, content)

context(ctx: DslContext)
fun ScrollableColumn(modifier: Modifier = Modifier, content: DslContext.() -> Unit) = widget("ScrollableColumn", null, content)

context(ctx: DslContext)
fun ScrollableRow(modifier: Modifier = Modifier, scroller: StableRW<Scroller>, content: DslContext.() -> Unit) =
    widget("ScrollableRow", null, content)

context(ctx: DslContext)
fun ScrollBar(modifier: Modifier, property: StableRW<Scroller>, axis: Axis, content: DslContext.() -> Unit) =
    widget("ScrollBar", null, content)

context(ctx: DslContext)
fun Spacer(modifier: Modifier, content: () -> Unit) = widget("Spacer") { content() }

context(ctx: DslContext)
fun ColorRect(modifier: Modifier = Modifier, color: Color, content: DslContext.() -> Unit) = widget("ColorRect $color", null, content)

context(ctx: DslContext)
private fun text(kind: String, content: DslTextBuilderContext.() -> Unit) =
    widget(kind).also { it.component.node.text = DslTextBuilderContext().apply(content).text.toString() }

context(ctx: DslContext)
fun TextFlatten(modifier: Modifier = Modifier, content: DslTextBuilderContext.() -> Unit) = text("TextFlatten", content)

context(ctx: DslContext)
fun TextAutoFold(modifier: Modifier = Modifier, content: DslTextBuilderContext.() -> Unit) = text("TextAutoFold", content)

context(ctx: DslContext)
fun EditableText(modifier: Modifier = Modifier, stateProperty: StableRW<String>, id: Any? = null) =
    widget("EditableText", id).also { it.component.node.field = stateProperty; it.component.node.text = stateProperty.value }

context(ctx: DslContext)
fun Slider(
    modifier: Modifier, axis: Axis, range: ClosedFloatingPointRange<Double>, statePointer: StableRW<Double>, id: Any? = null,
    content: DslContext.() -> Unit,
) = widget("Slider", id, content).also { it.component.node.slider = statePointer; it.component.node.range = range }

context(ctx: DslContext)
fun Slider(modifier: Modifier, axis: Axis, range: IntProgression, statePointer: StableRW<Int>, id: Any? = null, content: DslContext.() -> Unit) =
    Slider(modifier, axis, range.first.toDouble()..range.last.toDouble(), object : StableRW<Double> {
        override var value: Double
            get() = statePointer.value.toDouble()
            set(value) { statePointer.value = value.roundToInt() }
    }, id, content)

context(ctx: DslContext)
fun Slider(modifier: Modifier, axis: Axis, property: StableRW<Double>, id: Any? = null, content: DslContext.() -> Unit) =
    Slider(modifier, axis, 0.0..1.0, property, id, content)

fun DslChild.editBoxBackground() = this
