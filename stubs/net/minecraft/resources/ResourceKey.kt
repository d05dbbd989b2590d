// Stand-in for the game's (Minecraft 1.21.11) resource keys.
package net.minecraft.resources

data class Identifier(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"
}

class ResourceKey<T>(private val identifier: Identifier) {
    fun identifier() = identifier
}
