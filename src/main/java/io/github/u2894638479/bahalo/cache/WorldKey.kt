/*
 * Builds a serializable key for the world the client is in now, made of the connection kind, the
 * dimension identifier, and either the local save folder path or the server address.
 */
package io.github.u2894638479.bahalo.cache

import kotlin.io.path.relativeToOrNull
import kotlinx.serialization.Serializable
import net.minecraft.client.Minecraft
import net.minecraft.world.level.storage.LevelResource

@Serializable
data class WorldKey(
    val type: String,
    val dimension: String,
    val location: String
){
    companion object{
        /**
         * Recomputed on every read. It yields null while no level is loaded, such as on the title
         * screen.
         */
        val current: WorldKey? get() {
            val client = Minecraft.getInstance()
            val world = client.level ?: return null
            val dim = world.dimension().identifier().toString()

            val type: String
            val location: String
            val localServer = client.singleplayerServer
            // A running integrated server means a singleplayer world, so the save folder
            // identifies it.
            if (localServer != null){
                type = "local"
                val runPath = client.gameDirectory.toPath()
                val worldPath = localServer.getWorldPath(LevelResource.ROOT)
                // Prefer a path relative to the game directory, else the absolute world path
                val relative = worldPath.relativeToOrNull(runPath) ?: worldPath
                location = relative.toString()
            } else {
                type = "server"
                // If no server entry exists, the literal text "null" is used, so a key is still
                // produced.
                location = client.currentServer?.ip ?: "null"
            }

            return WorldKey(type, dim, location)
        }
    }
}
