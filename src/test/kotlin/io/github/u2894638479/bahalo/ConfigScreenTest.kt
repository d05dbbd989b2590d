/*
 * Drives the config screens through dslBackend clicks, slides and typing and checks the resulting
 * Config and saved file. It covers saving on close, copy and paste of a single ring and of the
 * whole config, the colour editor's modes and byte fields, sub-ring style cycling and falling back
 * to defaults on a bad file. Each test begins with TestGame.fresh(), which deletes the config file
 * and reloads it; openLevel2Ring places a level-2 beacon, opens the settings with the config key
 * and opens the first ring of level 2.
 */
package io.github.u2894638479.bahalo

import io.github.u2894638479.bahalo.TestGame.screen
import io.github.u2894638479.bahalo.config.ColorSampler
import io.github.u2894638479.bahalo.config.Config
import io.github.u2894638479.bahalo.config.ConfigStringProcessor
import io.github.u2894638479.bahalo.config.RingInfo
import io.github.u2894638479.bahalo.config.RingStyle
import io.github.u2894638479.kotlinmcui.backend.dslBackend
import io.github.u2894638479.kotlinmcui.math.Color
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.entity.BeaconBeamOwner.Section
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import kotlinx.serialization.json.Json

/**
 * All tests share TestGame's one game, so changes to Config.instance carry over until the next
 * fresh() reloads it.
 */
class ConfigScreenTest {
    /**
     * Returns the object stored at levels[2][0] at that moment; a paste can later put another
     * object there, so later checks read the config again.
     */
    private fun openLevel2Ring(): RingInfo {
        val game = TestGame.fresh()
        game.beacon(BlockPos(0, 64, 0), 2, listOf(Section(1, -1)))
        game.key()
        dslBackend.click("Rings for level 2")
        dslBackend.click("Beacon ring 0")
        return Config.instance.levels[2][0]
    }

    @Test
    fun `the config key opens the settings, and closing them saves`() {
        TestGame.fresh().key()
        // The first click turns clientCache on; the saved file is then checked for it and for the
        // slid combine radius.
        dslBackend.click("Beacon cache")
        dslBackend.slide("Combine radius", 40.0)
        assertTrue("Beacon cache: true" in screen())
        dslBackend.act { dslBackend.closeScreen() }
        // The file is read only after closeScreen, since closing the settings is what saves them.
        val saved = Config.file.readText()
        // These substring checks rely on the JSON having a space after each colon.
        assertTrue("\"clientCache\": true" in saved && "\"combineRadius\": 40.0" in saved, saved)
    }

    @Test
    fun `a ring's copy and paste replace it, and one out of range is adapted on request`() {
        val ring = openLevel2Ring()
        dslBackend.slide("Radius", 20.0)
        assertEquals(20.0, ring.radius)
        dslBackend.click("copy / paste")
        dslBackend.click("copy")
        // Pasting what was just copied stores a new RingInfo with the same values, so the radius
        // matches while the old reference is no longer the stored object.
        dslBackend.click("paste")
        assertEquals(20.0, Config.instance.levels[2][0].radius)
        assertTrue(Config.instance.levels[2][0] !== ring)

        // A ring with radius 300 is put straight on the clipboard to force the out-of-range branch
        // of paste.
        dslBackend.clipBoard = with(ConfigStringProcessor) { RingInfo().apply { radius = 300.0 }.base64() }
        // The stored ring is now a new object that is not in the list editor's open items, so its
        // section is opened again.
        dslBackend.click("Beacon ring 0")
        dslBackend.click("copy / paste")
        dslBackend.click("paste")
        assertTrue("pasted content not in constraint" in screen())
        dslBackend.click("auto adapt")
        // Auto adapt clamps the pasted radius of 300 to 250, the top of the level-2 radius range
        // this test expects, and returns to the level's ring list.
        assertEquals(250.0, Config.instance.levels[2][0].radius)
        assertTrue("Rings for level 2" in screen())
    }

    @Test
    fun `the colour editor turns through its modes and takes bytes only`() {
        openLevel2Ring()
        // Pressing the sampler button while it shows the beam mode installs a Fixed sampler, which
        // the cast below depends on.
        dslBackend.click("colour: from the beam")
        // Kept as a reference: the colour edits below change this object's color.
        val sampler = Config.instance.levels[2][0].sampler as ColorSampler.Fixed
        // The modes form a cycle of four, so the fifth press is back at RGBA_SLIDER and the sixth
        // leaves RGBA_TEXT on screen with the text fields typed into below.
        listOf("RGBA_SLIDER", "RGBA_TEXT", "RGBAHSV_SLIDER_MAX", "RGBAHSV_SLIDER", "RGBA_SLIDER", "RGBA_TEXT").forEach {
            dslBackend.click("mode")
            assertTrue("mode: $it" in screen())
        }
        // Fields count from 1: the first sets red to 128, the second rejects 300 as not a byte and
        // leaves green at 255, giving Color(128, 255, 255).
        dslBackend.type(1, "128")
        dslBackend.type(2, "300")
        assertEquals(Color(128, 255, 255), sampler.color)
    }

    @Test
    fun `a sub ring's style button turns it into the next style`() {
        openLevel2Ring()
        // A new ring has a single Radar sub-ring; one press of its style button replaces it with
        // Radar's next style, Pulse, and single() also checks no sub-ring was added.
        dslBackend.click("Sub ring 0")
        dslBackend.click("style: radar")
        assertTrue(Config.instance.levels[2][0].subRings.single() is RingStyle.Pulse)
    }

    @Test
    fun `the whole config copies and pastes as text`() {
        TestGame.fresh().key()
        dslBackend.click("config as text")
        dslBackend.click("copy")
        // The copied clipboard is compressed JSON, so decompressing and decoding it must give back
        // the live bonus flag.
        assertEquals(Config.instance.special.bonus, Json.decodeFromString<Config>(ConfigStringProcessor.decompress(dslBackend.clipBoard)).special.bonus)
        // Text that does not decode is ignored by paste, so bonus keeps its default of false.
        dslBackend.clipBoard = "not a config"
        dslBackend.click("paste")
        assertFalse(Config.instance.special.bonus)
        // A config encoded the same way as a copy does replace the live one, turning bonus on.
        dslBackend.clipBoard = with(ConfigStringProcessor) { Config().apply { special.bonus = true }.base64() }
        dslBackend.click("paste")
        assertTrue(Config.instance.special.bonus)
    }

    @Test
    fun `a config file that is not JSON gives the defaults`() {
        TestGame.fresh()
        Config.file.writeText("not json")
        // Loading a file that is not JSON falls back to the defaults, in which beacon halos are
        // on.
        Config.load()
        assertTrue(Config.instance.special.enableBeaconHalos)
    }
}
