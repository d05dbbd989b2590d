/*
 * No-op content lambda handed to Spacer; invoking it emits nothing.
 */
package io.github.u2894638479.bahalo.config

internal object EmptySpacerContent : () -> Unit {
    override fun invoke() {
    }
}
