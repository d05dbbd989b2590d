package io.github.u2894638479.bahalo

import io.github.u2894638479.bahalo.config.Config
import io.github.u2894638479.kotlinmcui.backend.dslBackend
import net.minecraft.client.main.Game
import net.minecraft.client.renderer.Geometry
import java.nio.file.Files

// One game for all tests, as the loader starts the mod once; each test starts with a fresh config and world
object TestGame {
    val game = Game(Files.createTempDirectory("bahalo").toFile())
    private var worlds = 0

    fun fresh(): Game {
        // Deleting the file makes load start from the defaults.
        Config.file.delete()
        Config.load()
        dslBackend.screens.clear()
        // A new world name for each test, so nothing cached in an earlier world carries over.
        game.world("local", "world${worlds++}")
        return game
    }

    fun screen() = dslBackend.print()

    fun Geometry.rgb() = vertices.map { it.color and 0xffffff }.toSet()
    fun Geometry.maxX() = vertices.maxOf { it.x }.toDouble()
    /**
     * Takes the y of the first vertex only.
     */
    fun Geometry.y() = vertices.first().y.toDouble()
}
