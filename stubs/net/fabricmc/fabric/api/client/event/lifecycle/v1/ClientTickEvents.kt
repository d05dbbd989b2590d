// Stand-in for Fabric API's client tick hook.
package net.fabricmc.fabric.api.client.event.lifecycle.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.client.Minecraft

object ClientTickEvents {
    fun interface EndTick {
        fun onEndTick(client: Minecraft)
    }

    val END_CLIENT_TICK = Event<EndTick>()
}
