/*
 * Unit checks on rules that need no rendering: which segment colour a Sample sampler picks, the
 * alpha curve of a Radar ring, how coerceIn brings a ring inside the player constraint, and that
 * the list editor closes an open section whose content is empty.
 */
package io.github.u2894638479.bahalo

import io.github.u2894638479.bahalo.config.ColorSampler
import io.github.u2894638479.bahalo.config.PlayerRings
import io.github.u2894638479.bahalo.config.RingInfo
import io.github.u2894638479.bahalo.config.RingStyle
import io.github.u2894638479.bahalo.ui.editor
import io.github.u2894638479.kotlinmcui.backend.dslBackend
import io.github.u2894638479.kotlinmcui.dsl.ui.TextFlatten
import io.github.u2894638479.kotlinmcui.math.Color
import io.github.u2894638479.kotlinmcui.modifier.Modifier
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RulesTest {
    @Test
    fun `a sampled ring above the beam takes the top segment's colour`() {
        val segments = listOf(ColorSampler.Segment(1, Color(255, 0, 0)), ColorSampler.Segment(3, Color(0, 255, 0)))
        // Height 9 lies above both segments, so the colour of the top one, green, is taken.
        assertEquals(Color(0, 255, 0), ColorSampler.Sample(9).sample(segments))
    }

    @Test
    fun `a radar ring peaks at its max alpha and trails off to its min alpha`() {
        val radar = RingStyle.Radar()
        // Alpha is read as 0 to 255 through a.toInt(): 255 at position 0, 165 at 0.125 and 76 at
        // 0.5.
        assertEquals(listOf(255, 165, 76), listOf(0.0, 0.125, 0.5).map { radar.color(it, Color(255, 0, 0)).a.toInt() })
    }

    @Test
    fun `a ring outside the player constraint is brought inside`() {
        val constraint = PlayerRings().ringConstraint()
        // The default ring broken three ways at once: a sampled colour, three sub-rings with the
        // default Radar, and sizes of 10, 10 and 1 above the player ranges.
        val ring = RingInfo().apply {
            sampler = ColorSampler.Sample()
            subRings += listOf(RingStyle.Pulse(), RingStyle.Radar())
        }
        // contains is an extension declared in the Constraint companion, so it is only visible
        // with the companion brought in by with.
        assertFalse(with(RingInfo.Constraint) { ring in constraint })
        ring.coerceIn(constraint)
        assertTrue(with(RingInfo.Constraint) { ring in constraint })
        // Each size drops to the top of its player range, so radius and height become 1.0 and
        // width 0.2, and the sub-rings are cut to the first two.
        assertEquals(listOf(1.0, 1.0, 0.2, 2), listOf(ring.radius, ring.height, ring.width, ring.subRings.size))
        assertTrue(ring.sampler is ColorSampler.Fixed)
    }

    @Test
    fun `an open section whose content comes out empty closes`() {
        TestGame.fresh()
        val items = mutableListOf("full", "empty")
        dslBackend.showScreen {
            // Two items with max 2, so no add button is shown; only "full" builds any content.
            editor(items, Modifier, { it }, 2, { "" }, Color.TRANSPARENT_WHITE) { if (it == "full") TextFlatten { emit("content") } }
        }
        dslBackend.click("full")
        dslBackend.click("empty")
        // With both sections open there are three Columns: the editor's own and one section for
        // each item.
        assertEquals(3, TestGame.screen().lines().count { it.trim() == "Column" })
        dslBackend.act {}
        // After one more action the empty section has closed, leaving the editor's Column and
        // full's section with its content.
        assertEquals(2, TestGame.screen().lines().count { it.trim() == "Column" })
        assertTrue("content" in TestGame.screen())
    }
}
