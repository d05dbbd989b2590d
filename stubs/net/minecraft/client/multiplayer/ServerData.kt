// Stand-in for the game's (Minecraft 1.21.11) server entry: a name and an address, nothing connects.
package net.minecraft.client.multiplayer

class ServerData(val name: String, val ip: String)
