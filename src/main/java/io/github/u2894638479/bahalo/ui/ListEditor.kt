/*
 * Renders a mutable list as stacked sections, each headed by a divider, a name button that opens
 * or closes its content and a remove button, with an add button at the end while the list is under
 * max. Which items are open is held in a local list of the items themselves. Every open section's
 * component is replaced by ListEditorAutoCloseSection, which is handed the item and that open
 * list.
 */
package io.github.u2894638479.bahalo.ui

import io.github.u2894638479.kotlinmcui.container.DslChild
import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.context.scaled
import io.github.u2894638479.kotlinmcui.dsl.local
import io.github.u2894638479.kotlinmcui.dsl.translate
import io.github.u2894638479.kotlinmcui.dsl.ui.ColorRect
import io.github.u2894638479.kotlinmcui.dsl.ui.Column
import io.github.u2894638479.kotlinmcui.dsl.ui.Row
import io.github.u2894638479.kotlinmcui.math.Color
import io.github.u2894638479.kotlinmcui.modifier.Modifier
import io.github.u2894638479.kotlinmcui.modifier.height
import io.github.u2894638479.kotlinmcui.prop.StableRW
import io.github.u2894638479.kotlinmcui.utils.Simple

internal fun editorVisible(visibleDelegate: StableRW<MutableList<Any>>) = visibleDelegate.value

// A section per item, headed by its name, that opens and closes its content
context(ctx: DslContext)
/**
 * items is changed in place by the remove and add buttons; max only hides the add button, so a
 * list already longer than max keeps all its items.
 */
fun <T : Any> editor(
    items: MutableCollection<T>,
    modifier: Modifier,
    nameGetter: (T) -> String,
    max: Int,
    newItem: () -> T,
    sectionColor: Color,
    content: DslContext.(T) -> Unit,
): DslChild = Column(modifier) {
    // Open state is keyed by the items themselves, so it follows their equals: two equal items
    // open and close together.
    val visible = local { mutableListOf<Any>() }
    // Iterates a copy, so a change to items during the build cannot break the loop with a
    // ConcurrentModificationException.
    items.toList().forEach { item ->
        ColorRect(Modifier.height(1.scaled), sectionColor) {}
        Row {
            // remove returns false when the item was not open, and only then is it added, so each
            // press flips that item's section.
            Simple.Button(nameGetter(item)) { if (!editorVisible(visible).remove(item)) editorVisible(visible) += item }
            // For a list this removes the first element equal to item.
            Simple.Button(translate("bahalo.ui.remove")) { items.remove(item) }
        }
        // The section's column takes the item as its id; the auto-close wrapper is applied after
        // the content has been built.
        if (item in editorVisible(visible)) Column(id = item) { content(item) }.let {
            it.component = ListEditorAutoCloseSection(it.component, item, visible)
        }
    }
    // Example: with max 2, a one-item list shows the add button and a two-item list does not.
    if (items.size < max) Simple.Button(translate("bahalo.ui.add")) { items += newItem() }
}
