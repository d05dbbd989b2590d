// Stand-in for the game's main (Minecraft 1.21.11 with the Fabric loader): it starts the client mods as Fabric
// would, then reads the player's actions from standard input and prints what the mods drew or showed.
package net.minecraft.client.main

import com.mojang.blaze3d.vertex.PoseStack
import io.github.u2894638479.kotlinmcui.backend.dslBackend
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ServerData
import net.minecraft.client.renderer.Geometry
import net.minecraft.client.renderer.SubmitNodeCollector
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers
import net.minecraft.client.renderer.state.level.CameraRenderState
import net.minecraft.core.BlockPos
import net.minecraft.server.MinecraftServer
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.BeaconBeamOwner
import net.minecraft.world.level.block.entity.BeaconBlockEntity
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.phys.Vec3
import java.io.File

class Game(gameDirectory: File) {
    val client = Minecraft.getInstance().also { it.gameDirectory = gameDirectory }
    private val camera = CameraRenderState()

    init {
        // Runs the client entrypoints of every fabric.mod.json on the classpath, in the order
        // found. It skips the loader's mod resolution and the main entrypoints that the loader
        // runs first.
        javaClass.classLoader.getResources("fabric.mod.json").toList().forEach { url ->
            kotlinx.serialization.json.Json.parseToJsonElement(url.readText()).jsonObject["entrypoints"]?.jsonObject?.get("client")
                ?.jsonArray?.forEach {
                    val type = Class.forName(((it as? JsonObject)?.get("value") ?: it).jsonPrimitive.content)
                    val entry = runCatching { type.getField("INSTANCE").get(null) }.getOrElse { type.getConstructor().newInstance() }
                    (entry as ClientModInitializer).onInitializeClient()
                }
        }
    }

    fun world(type: String, name: String) {
        client.level = Level()
        client.singleplayerServer = if (type == "local") MinecraftServer(client.gameDirectory.toPath().resolve("saves").resolve(name)) else null
        client.currentServer = if (type == "server") ServerData(name, name) else null
    }

    @Suppress("UNCHECKED_CAST")
    fun beacon(pos: BlockPos, levels: Int, sections: List<BeaconBeamOwner.Section>): List<Geometry> {
        val entity = BeaconBlockEntity(pos, levels, sections, client.level)
        val provider = BlockEntityRenderers.providers.getValue(BlockEntityType.BEACON) as BlockEntityRendererProvider<BeaconBlockEntity, Any?>
        val renderer: BlockEntityRenderer<BeaconBlockEntity, Any?> = provider.create(BlockEntityRendererProvider.Context())
        val collector = SubmitNodeCollector()
        if (renderer.shouldRender(entity, camera.pos)) {
            val state = renderer.createRenderState()
            renderer.extractRenderState(entity, state, 0f, camera.pos, null)
            val poseStack = PoseStack().apply { translate(pos.x - camera.pos.x, pos.y - camera.pos.y, pos.z - camera.pos.z) }
            renderer.submit(state, poseStack, collector, camera)
        }
        return collector.geometries
    }

    fun player(name: String, pos: Vec3) {
        client.level?.players()?.apply { removeIf { it.plainTextName == name } }?.add(Player(name, pos))
    }

    fun frame(): List<Geometry> {
        val level = client.level ?: return emptyList()
        val collector = SubmitNodeCollector()
        // Listeners get a fresh identity pose stack, a default camera and tick delta 0. gameTime
        // then rises once per frame, whereas the game advances it once per tick, 20 times a
        // second.
        WorldRenderEvents.AFTER_ENTITIES.listeners.forEach { it.afterEntities(WorldRenderContext(PoseStack(), collector, camera, 0f)) }
        level.gameTime++
        return collector.geometries
    }

    fun key() {
        // Presses every registered key at once, where in the game each press comes from the
        // keyboard.
        KeyBindingHelper.keys.forEach { it.press() }
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach { it.onEndTick(client) }
    }

    fun run(line: String): String {
        val words = line.trim().split(Regex("\\s+"))
        val rest = words.drop(1).joinToString(" ")
        val n = words.last().toIntOrNull()?.takeIf { words.size > 2 && dslBackend.buttons(rest).isEmpty() }
        val drawn = when (words[0]) {
            "world" -> world(words[1], rest.substringAfter(" ")).let { return "in ${words[1]} world ${rest.substringAfter(" ")}" }
            "beacon" -> beacon(
                BlockPos(words[1].toInt(), words[2].toInt(), words[3].toInt()), words[4].toInt(),
                words[5].split(",").map { it.split(":").let { (argb, height) -> BeaconBeamOwner.Section(height.toInt(), argb.toLong(16).toInt()) } },
            )
            "player" -> player(words[1], Vec3(words[2].toDouble(), words[3].toDouble(), words[4].toDouble())).let { return "player ${words[1]} is here" }
            "frame" -> frame()
            "key" -> key().let { return dslBackend.print() }
            "click" -> dslBackend.click(if (n == null) rest else rest.substringBeforeLast(" "), n ?: 1).let { return dslBackend.print() }
            "slide" -> dslBackend.slide(rest.substringBeforeLast(" "), words.last().toDouble()).let { return dslBackend.print() }
            "type" -> dslBackend.type(words[1].toInt(), rest.substringAfter(" ")).let { return dslBackend.print() }
            "clipboard" -> dslBackend.act { dslBackend.clipBoard = rest }.let { return dslBackend.print() }
            "close" -> dslBackend.act { dslBackend.closeScreen() }.let { return dslBackend.print() }
            "screen" -> return dslBackend.print()
            else -> return "unknown action: $line"
        }
        return drawn.joinToString("\n").ifEmpty { "nothing drawn" }
    }
}

fun main(args: Array<String>) {
    val game = Game(File(args.firstOrNull() ?: "run"))
    generateSequence(::readLine).filter { it.isNotBlank() && !it.startsWith("#") }.forEach {
        println("> $it")
        println(runCatching { game.run(it) }.getOrElse { e -> "failed: $e" })
    }
}
