// Stand-in for kotlinmcui's component interface.
package io.github.u2894638479.kotlinmcui.component

import io.github.u2894638479.kotlinmcui.container.Node
import io.github.u2894638479.kotlinmcui.math.Rect

interface DslComponent {
    val node: Node
    val rect: Rect
    fun layoutVertical()
}
