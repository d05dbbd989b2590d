/*
 * Fixed warning shown when pasted ring info breaks the constraint; emitted into the dialog's
 * TextFlatten.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.kotlinmcui.context.DslTextBuilderContext

internal object PasteWarningText : (DslTextBuilderContext) -> Unit {
    override fun invoke(builder: DslTextBuilderContext) {
        builder.emit("pasted content not in constraint")
    }
}
