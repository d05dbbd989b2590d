// Stand-in for the game's (Minecraft 1.21.11) client and its key mappings.
package net.minecraft.client

import net.minecraft.client.multiplayer.ServerData
import net.minecraft.server.MinecraftServer
import net.minecraft.world.level.Level
import java.io.File

class Minecraft {
    var level: Level? = null
    var singleplayerServer: MinecraftServer? = null
    var currentServer: ServerData? = null
    /**
     * Fixed to "run" here; the game takes its directory from launch arguments.
     */
    var gameDirectory = File("run")

    companion object {
        private val instance = Minecraft()

        @JvmStatic
        fun getInstance() = instance
    }
}

class KeyMapping(val name: String, val keyCode: Int, val category: String) {
    private var clicks = 0

    fun press() { clicks++ }
    fun consumeClick() = clicks > 0 && clicks-- > 0
}
