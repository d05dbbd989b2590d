// Stand-in for kotlinmcui's colour: an ARGB Int, with RGB and HSV views.
package io.github.u2894638479.kotlinmcui.math

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class Color(val argb: Int) {
    constructor(r: Int, g: Int, b: Int, a: Int = 255) : this((a shl 24) or (r shl 16) or (g shl 8) or b)

    val a get() = (argb ushr 24).toUByte()
    val r get() = (argb shr 16).toUByte()
    val g get() = (argb shr 8).toUByte()
    val b get() = argb.toUByte()
    val aDouble get() = a.toDouble() / 255
    val rDouble get() = r.toDouble() / 255
    val gDouble get() = g.toDouble() / 255
    val bDouble get() = b.toDouble() / 255

    private val hsv get() = java.awt.Color.RGBtoHSB(r.toInt(), g.toInt(), b.toInt(), null)
    val h get() = hsv[0]
    val s get() = hsv[1]
    val v get() = hsv[2]
    val hFloat get() = h
    val hDouble get() = h.toDouble()
    val sDouble get() = s.toDouble()
    val vDouble get() = v.toDouble()

    fun change(r: UByte = this.r, g: UByte = this.g, b: UByte = this.b, a: UByte = this.a) =
        Color(r.toInt(), g.toInt(), b.toInt(), a.toInt())

    fun change(r: Double = rDouble, g: Double = gDouble, b: Double = bDouble, a: Double = aDouble) =
        change(r.toByte255(), g.toByte255(), b.toByte255(), a.toByte255())

    fun changeHSV(h: Double = hDouble, s: Double = sDouble, v: Double = vDouble) =
        Color(java.awt.Color.HSBtoRGB(h.toFloat(), s.toFloat(), v.toFloat())).change(a = a)

    fun changeHSV(h: Float) = changeHSV(h.toDouble())

    override fun toString() = "#%08x".format(argb)

    companion object {
        val TRANSPARENT_WHITE = Color(255, 255, 255, 0)
        fun ofARGB(argb: Int) = Color(argb)
        private fun Double.toByte255() = (coerceIn(0.0, 1.0) * 255).toInt().toUByte()
    }
}
