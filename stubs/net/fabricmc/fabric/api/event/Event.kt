// Stand-in for Fabric API's events: the listeners registered, which the game's stand-in calls.
package net.fabricmc.fabric.api.event

class Event<T> {
    val listeners = mutableListOf<T>()

    fun register(listener: T) { listeners += listener }
}
