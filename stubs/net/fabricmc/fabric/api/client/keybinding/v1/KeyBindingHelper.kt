// Stand-in for Fabric API's key registration.
package net.fabricmc.fabric.api.client.keybinding.v1

import net.minecraft.client.KeyMapping

object KeyBindingHelper {
    val keys = mutableListOf<KeyMapping>()

    /**
     * Accepts the same key twice, or two keys with one name; Fabric API throws
     * IllegalArgumentException for either.
     */
    fun registerKeyBinding(key: KeyMapping) = key.also { keys += it }
}
