// Stand-in for the Fabric loader's client entry point.
package net.fabricmc.api

fun interface ClientModInitializer {
    fun onInitializeClient()
}
