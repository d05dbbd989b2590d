/*
 * Exposes one colour channel as editable text: reading gives the byte in decimal, writing stores
 * the trimmed text only if it parses as a value from 0 to 255.
 */
package io.github.u2894638479.bahalo.ui

import io.github.u2894638479.kotlinmcui.prop.StableRW

internal class ColorByteFieldText(
    private val set: (UByte) -> Unit,
    private val get: () -> UByte,
) : StableRW<String> {
    /**
     * Example: " 128 " stores 128, while "300", "-1" or an empty string fail toUByteOrNull, so the
     * channel keeps its old value.
     */
    override var value: String
        get() = get().toString()
        set(value) { value.trim().toUByteOrNull()?.let(set) }
}
