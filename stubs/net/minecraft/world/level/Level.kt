// Stand-in for the game's (Minecraft 1.21.11) level: one dimension, its time and its players.
package net.minecraft.world.level

import net.minecraft.resources.Identifier
import net.minecraft.resources.ResourceKey
import net.minecraft.world.entity.player.Player

class Level {
    var gameTime = 0L
    private val players = mutableListOf<Player>()

    fun dimension() = ResourceKey<Level>(Identifier("minecraft", "overworld"))
    fun players() = players
}
