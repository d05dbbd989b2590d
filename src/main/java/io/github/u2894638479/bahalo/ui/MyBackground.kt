/*
 * A black ColorRect at alpha 160 of 255, about 63% opaque, with empty contents, for use behind UI.
 */
package io.github.u2894638479.bahalo.ui

import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.dsl.ui.ColorRect
import io.github.u2894638479.kotlinmcui.math.Color
import io.github.u2894638479.kotlinmcui.modifier.Modifier

context(ctx: DslContext)
fun MyBackground() = ColorRect(Modifier, Color(0, 0, 0, 160)) {}
