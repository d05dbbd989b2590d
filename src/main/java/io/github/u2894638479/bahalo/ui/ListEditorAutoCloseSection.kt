/*
 * Wraps a section component, delegating everything to it, and after vertical layout drops its item
 * from the list derived from visibleDelegate when the section's height comes out zero.
 */
package io.github.u2894638479.bahalo.ui

import io.github.u2894638479.kotlinmcui.component.DslComponent
import io.github.u2894638479.kotlinmcui.math.px
import io.github.u2894638479.kotlinmcui.prop.StableRW

//特别方法 子组件尺寸为0时自动移除
class ListEditorAutoCloseSection internal constructor(
    private val delegate: DslComponent,
    val item: Any,
    private val visibleDelegate: StableRW<MutableList<Any>>
): DslComponent by delegate {
    override fun layoutVertical() {
        delegate.layoutVertical()
        val rect = delegate.rect
        // Checked only after the delegate has laid out, so rect reflects the new height; remove
        // drops just the first element equal to item.
        if ((rect.bottom - rect.top) == 0.px) editorVisible(visibleDelegate).remove(item)

    }
}
