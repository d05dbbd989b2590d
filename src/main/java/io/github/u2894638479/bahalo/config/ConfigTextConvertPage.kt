/*
 * Builds a padded column page that shows a config object as encoded text, offers copy and paste
 * buttons, and shows the current clipboard contents. A single local string delegate holds the
 * encoded text, and the displayed text, the copy action and the paste action all share it. The
 * object's view comes first, then the two buttons, then a fixed-size gap, then the clipboard view.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.kotlinmcui.container.DslChild
import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.context.DslExecuteContext
import io.github.u2894638479.kotlinmcui.context.scaled
import io.github.u2894638479.kotlinmcui.dsl.local
import io.github.u2894638479.kotlinmcui.dsl.ui.Column
import io.github.u2894638479.kotlinmcui.dsl.ui.Row
import io.github.u2894638479.kotlinmcui.dsl.ui.ScrollableColumn
import io.github.u2894638479.kotlinmcui.dsl.ui.Spacer
import io.github.u2894638479.kotlinmcui.dsl.ui.TextAutoFold
import io.github.u2894638479.kotlinmcui.dsl.ui.TextFlatten
import io.github.u2894638479.kotlinmcui.modifier.Modifier
import io.github.u2894638479.kotlinmcui.modifier.padding
import io.github.u2894638479.kotlinmcui.modifier.size
import io.github.u2894638479.kotlinmcui.utils.Simple

context(ctx: DslContext)
inline fun <reified T> ConfigTextConvertPage(
    obj : T, noinline onPaste : DslExecuteContext.(T) -> T
): DslChild = Column(Modifier.padding(20.scaled)){
        // Compressed base64 text of the object's JSON form
        val stringDelegate = local {
            // The with block puts ConfigStringProcessor in scope as a receiver so its base64
            // extension can be called on obj.
            with(ConfigStringProcessor) { obj.base64() }
        }
        ScrollableColumn {
            TextFlatten { emit("object") }
            TextAutoFold(content = RingInfoChangerAutoFoldText(stringDelegate))
        }
        Row {
            Simple.Button("copy⬇", onClick = RingInfoChangerCopyAction(stringDelegate))
            // The paste action gets both onPaste and the same delegate that the text and the copy
            // action read.
            Simple.Button("paste⬆", onClick = ConfigTextConvertPagePasteAction(onPaste, stringDelegate))
        }
        Spacer(Modifier.size(40.scaled, 40.scaled)){}
        ScrollableColumn {
            TextFlatten { emit("clipboard") }
            TextAutoFold { emit(dataStore.backend.clipBoard) }
        }
}
