/*
 * Lets generic code read and assign a ColorSampler.Fixed's color through a mutable property
 * object.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.kotlinmcui.math.Color

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class ColorSamplerFixedColorReference(receiver: ColorSampler.Fixed): MutablePropertyReference0Impl(receiver, ColorSampler.Fixed::class.java, "color", "getColor-w1loqbs()I", 0) {
    override fun get(): Any? = (receiver as ColorSampler.Fixed).color
    /**
     * A value that is not a Color throws ClassCastException.
     */
    override fun set(value: Any?) { (receiver as ColorSampler.Fixed).color = (value as Color) }
}
