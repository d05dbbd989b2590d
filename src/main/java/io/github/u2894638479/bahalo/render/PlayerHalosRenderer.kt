/*
 * Draws each given player's configured rings at that player's position, and nothing at all while
 * player halos are switched off in the config.
 */
package io.github.u2894638479.bahalo.render

import io.github.u2894638479.bahalo.config.Config
import net.minecraft.world.entity.player.Player

object PlayerHalosRenderer {
    fun render(rp: RenderParam, players: List<Player>) {
        if (!Config.instance.special.enablePlayerHalos) return
        // Each player's ring list is looked up in Config.instance.players by the player's plain
        // text name.
        players.forEach { player ->
            val pos = player.position()
            rp.at(pos.x, pos.y, pos.z) {
                // A player's ring height is a fraction of the player's height
                Config.instance.players[player.plainTextName].forEach {
                    // Example: a stored height of 0.5 on a player whose bbHeight is 1.8 is
                    // rendered with height 0.9.
                    renderRingInfo(rp, it, emptyList(), it.height * player.bbHeight)
                }
            }
        }
    }
}
