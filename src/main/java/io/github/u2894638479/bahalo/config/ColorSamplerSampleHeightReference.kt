/*
 * Lets generic code read and assign a ColorSampler.Sample's height through a mutable property
 * object.
 */
package io.github.u2894638479.bahalo.config

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class ColorSamplerSampleHeightReference(receiver: ColorSampler.Sample): MutablePropertyReference0Impl(receiver, ColorSampler.Sample::class.java, "height", "getHeight()I", 0) {
    override fun get(): Any? = (receiver as ColorSampler.Sample).height
    /**
     * Any Number is truncated to Int, so 2.7 stores 2.
     */
    override fun set(value: Any?) { (receiver as ColorSampler.Sample).height = (value as Number).toInt() }
}
