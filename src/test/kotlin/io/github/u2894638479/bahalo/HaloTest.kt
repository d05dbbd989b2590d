/*
 * Checks what gets drawn for beacons and players: ring radii, heights and colours for a level-2
 * beacon, the cache that draws beacons each frame only in their own world, the combining of close
 * beacons with equal beams, and player rings at their feet. Drawn geometry is read through
 * TestGame's helpers: maxX for the far edge, y for the first vertex's height and rgb for the set
 * of colours with alpha masked off.
 */
package io.github.u2894638479.bahalo

import io.github.u2894638479.bahalo.TestGame.maxX
import io.github.u2894638479.bahalo.TestGame.rgb
import io.github.u2894638479.bahalo.TestGame.y
import io.github.u2894638479.bahalo.config.Config
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.entity.BeaconBeamOwner.Section
import net.minecraft.world.phys.Vec3
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HaloTest {
    /**
     * A red section followed by a green one, both with full alpha.
     */
    private val redThenGreen = listOf(Section(1, 0xffff0000.toInt()), Section(3, 0xff00ff00.toInt()))

    @Test
    fun `a beacon gets the rings of its level coloured from its beam, and the game's beam`() {
        val drawn = TestGame.fresh().beacon(BlockPos(0, 64, 0), 2, redThenGreen)
        // Rings are told apart from the game's own beam by render type name: debug_quads for
        // rings, beacon_beam for the beam.
        val rings = drawn.filter { it.renderType.name == "debug_quads" }
        // Subtracting the beacon's centre at x 0.5 and a further 0.5 from each far edge: edges at
        // 11, 91 and 171 give 10, 90 and 170.
        assertEquals(listOf(10.0, 90.0, 170.0), rings.map { it.maxX() - 0.5 - 0.5 })
        // All three rings of level 2 are drawn at the same height, 264.
        assertEquals(listOf(264.0, 264.0, 264.0), rings.map { it.y() })
        // Each ring is drawn in one colour: red for the first, green for the other two.
        assertEquals(listOf(setOf(0xff0000), setOf(0x00ff00), setOf(0x00ff00)), rings.map { it.rgb() })
        // The game's own beam is still drawn alongside the rings, as two beacon_beam geometries.
        assertEquals(2, drawn.count { it.renderType.name == "beacon_beam" })

        // With beacon halos off only those two beam geometries remain.
        Config.instance.special.enableBeaconHalos = false
        assertEquals(listOf("beacon_beam", "beacon_beam"), TestGame.game.beacon(BlockPos(0, 64, 0), 2, redThenGreen).map { it.renderType.name })
    }

    @Test
    fun `with the cache a beacon is drawn each frame in its own world only`() {
        val game = TestGame.fresh()
        // With clientCache on the beacon's own render returns nothing; its geometry comes out of
        // each frame instead.
        Config.instance.special.clientCache = true
        assertEquals(emptyList<Any>(), game.beacon(BlockPos(100, 64, 0), 2, redThenGreen))
        // One frame holds 5 geometries for this level-2 beacon.
        assertEquals(5, game.frame().size)
        // After moving to a server world with a different name the cached beacon no longer belongs
        // to the current world, so a frame draws nothing.
        game.world("server", "elsewhere.example")
        assertEquals(emptyList<Any>(), game.frame())
    }

    @Test
    fun `close beacons with the same beam combine only while combineBeacon is on`() {
        val game = TestGame.fresh()
        Config.instance.special.clientCache = true
        game.beacon(BlockPos(0, 64, 0), 1, redThenGreen)
        game.beacon(BlockPos(4, 64, 0), 1, redThenGreen)
        game.beacon(BlockPos(8, 64, 0), 1, listOf(Section(4, 0xff0000ff.toInt())))
        // The two red-then-green beacons at x 0 and 4 combine at the midpoint of their centres,
        // (0.5 + 4.5) / 2 = 2.5, giving three rings there; the blue one at 8 keeps its own two at
        // 8.5.
        assertEquals(listOf(2.5, 2.5, 2.5, 8.5, 8.5), ringCentres())
        Config.instance.special.combineBeacon = false
        // With combining off each beacon keeps its own two rings at its centre, six in all.
        assertEquals(listOf(0.5, 0.5, 4.5, 4.5, 8.5, 8.5), ringCentres())
    }

    /**
     * A ring's centre on x is halfway between its lowest and highest vertex x; sorting makes the
     * check independent of drawing order.
     */
    private fun ringCentres() = TestGame.game.frame().filter { it.renderType.name == "debug_quads" }
        .map { (it.maxX() + it.vertices.minOf { v -> v.x }) / 2 }.sorted()

    @Test
    fun `each player gets their rings around their feet`() {
        val game = TestGame.fresh()
        game.player("Alex", Vec3(10.0, 64.0, 10.0))
        val rings = game.frame()
        // Alex stands at (10, 64, 10); heights and edges are compared as text to three decimals,
        // so rounding below that does not fail the test.
        assertEquals(listOf("65.224", "65.260"), rings.map { "%.3f".format(it.y()) })
        assertEquals(listOf("10.125", "10.575"), rings.map { "%.3f".format(it.maxX()) })
        Config.instance.special.enablePlayerHalos = false
        // With player halos off a frame draws nothing.
        assertEquals(emptyList<Any>(), game.frame())
    }
}
