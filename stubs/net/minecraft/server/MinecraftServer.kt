// Stand-in for the game's (Minecraft 1.21.11) single-player server: only where its world is saved.
package net.minecraft.server

import net.minecraft.world.level.storage.LevelResource
import java.nio.file.Path

class MinecraftServer(private val worldFolder: Path) {
    fun getWorldPath(resource: LevelResource): Path = worldFolder.resolve(resource.id).normalize()
}
