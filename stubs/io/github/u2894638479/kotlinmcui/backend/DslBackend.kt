// Stand-in for kotlinmcui's backend (the maker's UI library, not to be had here): a stack of screens,
// each built again from its content after every action, printed as an indented tree.
package io.github.u2894638479.kotlinmcui.backend

import io.github.u2894638479.kotlinmcui.container.Node
import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.dsl.DataStore
import kotlinx.serialization.json.Json
import net.minecraft.client.Minecraft
import java.nio.file.Path
import kotlin.io.path.createDirectories

val dslBackend = DslBackend()

class DslBackend {
    var clipBoard = ""
    val screens = ArrayDeque<DataStore>()
    val configDir: Path get() = Minecraft.getInstance().gameDirectory.toPath().resolve("config").createDirectories()
    private val languages = mutableMapOf<String, Map<String, String>>()

    fun translate(key: String, vararg args: Any?): String? = languages.getOrPut(key.substringBefore('.')) {
        javaClass.getResource("/assets/${key.substringBefore('.')}/lang/en_us.json")
            ?.let { Json.decodeFromString<Map<String, String>>(it.readText()) } ?: emptyMap()
    }[key]?.format(*args)

    fun showScreen(onClose: () -> Unit = {}, content: DslContext.() -> Unit) {
        screens.addLast(DataStore(this, content, onClose))
        screens.last().build()
    }

    fun closeScreen() {
        screens.removeLastOrNull()?.onClose?.invoke()
    }

    fun act(action: () -> Unit) {
        action()
        screens.lastOrNull()?.build()
    }

    private fun nodes(): List<Node> = screens.lastOrNull()?.root?.descendants() ?: emptyList()

    fun buttons(text: String) = nodes().filter { it.onClick != null && text in it.fullText }

    fun click(text: String, n: Int = 1) = act { buttons(text)[n - 1].onClick!!() }

    fun slide(text: String, value: Double) = act {
        val node = nodes().first { it.slider != null && text in it.fullText }
        node.slider!!.value = value.coerceIn(node.range)
    }

    fun type(n: Int, text: String) = act { nodes().filter { it.field != null }[n - 1].field!!.value = text }

    fun print() = screens.lastOrNull()?.root?.lines()?.joinToString("\n") ?: "no screen"
}
