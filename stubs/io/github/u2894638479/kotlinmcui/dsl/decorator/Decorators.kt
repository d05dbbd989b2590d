// Stand-in for kotlinmcui's decorators: each hands the child on.
package io.github.u2894638479.kotlinmcui.dsl.decorator

import io.github.u2894638479.kotlinmcui.container.DslChild
import io.github.u2894638479.kotlinmcui.context.DslContext

fun DslChild.clickable(onClick: () -> Unit) = this

fun DslChild.tooltipBackground() = this

context(ctx: DslContext)
fun tooltip(child: DslChild, content: DslContext.() -> Unit) = child
