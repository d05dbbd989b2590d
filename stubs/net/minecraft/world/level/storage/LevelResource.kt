// Stand-in for the game's (Minecraft 1.21.11) level resources.
package net.minecraft.world.level.storage

class LevelResource(val id: String) {
    companion object {
        val ROOT = LevelResource(".")
    }
}
