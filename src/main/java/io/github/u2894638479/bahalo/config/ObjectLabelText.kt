/*
 * A text builder that always writes the fixed label "object" into the builder it is handed.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.kotlinmcui.context.DslTextBuilderContext

object ObjectLabelText : (DslTextBuilderContext) -> Unit {
    override fun invoke(builder: DslTextBuilderContext) {
        builder.emit("object")
    }
}
