/*
 * Draws one configured ring as a flat annulus of QUADS quads at a fixed y around the current
 * origin. Each sub-ring style is submitted as its own debugQuads geometry. The base colour comes
 * from the ring's sampler, and each style then varies it by position around the ring minus elapsed
 * turns, so the pattern rotates once every 100 ticks.
 */
package io.github.u2894638479.bahalo.render

import io.github.u2894638479.bahalo.config.ColorSampler
import io.github.u2894638479.bahalo.config.RingInfo
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import net.minecraft.client.renderer.RenderType

private const val QUADS = 64
private const val TICKS_PER_TURN = 100.0

fun renderRingInfo(rp: RenderParam, ring: RingInfo, segments: List<ColorSampler.Segment>, height: Double = ring.height) {
    val color = ring.sampler.sample(segments)
    // Example: game time 250 with tick delta 0.5 gives 2.505 turns.
    val turn = (rp.tick + rp.tickDelta) / TICKS_PER_TURN
    // Example: radius 5 with width 2 gives inner 4 and outer 6.
    val inner = ring.radius - ring.width / 2
    val outer = ring.radius + ring.width / 2
    ring.subRings.forEach { style ->
        rp.vc.submitCustomGeometry(rp.ms, RenderType.debugQuads()) { pose, vc ->
            repeat(QUADS) { i ->
                val argb = style.color((i.toDouble() / QUADS - turn).mod(1.0), color).argb
                // Inner i, outer i, outer i+1, inner i+1 walk the quad's edge in order, and all
                // four corners share one colour.
                listOf(i to inner, i to outer, i + 1 to outer, i + 1 to inner).forEach { (step, radius) ->
                    val angle = 2 * PI * step / QUADS
                    vc.addVertex(pose, (radius * cos(angle)).toFloat(), height.toFloat(), (radius * sin(angle)).toFloat()).setColor(argb)
                }
            }
        }
    }
}
