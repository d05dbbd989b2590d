/*
 * Holds the program's settings as one serializable object made of three groups, read from a JSON
 * file in the backend's config directory when the companion first initializes. Both loading and
 * saving pass through check(), which hands the special group's bonus to the level and player
 * rings. The settings screen edits the live instance in place and saves when it closes.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.bahalo.Entry
import io.github.u2894638479.kotlinmcui.backend.dslBackend
import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.dsl.showScreen
import io.github.u2894638479.kotlinmcui.dsl.translate
import io.github.u2894638479.kotlinmcui.dsl.ui.ScrollableColumn
import io.github.u2894638479.kotlinmcui.modifier.Modifier
import io.github.u2894638479.kotlinmcui.utils.Simple

import java.io.File

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
class Config {
    val special: Special = Special()
    val levels: BeaconLevelRings = BeaconLevelRings()
    val players: PlayerRings = PlayerRings()

    /**
     * Returns the same object so it can be chained after decoding, before encoding, and on
     * text-page input.
     */
    fun check(): Config {
        levels.check(special.bonus)
        players.check(special.bonus)
        return this
    }

    companion object {
        private val json = Json {
            // Unknown keys in the file are skipped instead of failing the decode, which would
            // reset everything to defaults.
            ignoreUnknownKeys = true
            prettyPrint = true
        }

        var instance: Config = loadInstance()
            private set

        /**
         * Rebuilt on each access from the current config directory and Entry.id.
         */
        val file get() = File(dslBackend.configDir.resolve("${Entry.id}-config.json").toString())

        // Falls back to an empty config when the file is missing or unreadable
        private fun loadInstance(): Config {
            return runCatching {
                json.decodeFromString<Config>(file.readText()).check()
            }.getOrElse {
                Entry.logger.error("load config failed: $it")
                Entry.logger.error("creating empty config")
                Config()
            }
        }

        fun load() {
            instance = loadInstance()
        }

        fun save() {
            file.writeText(json.encodeToString(serializer(), instance.check()))
        }

        fun showScreen() = dslBackend.showScreen(onClose = ::save) { screen() }

        context(ctx: DslContext)
        private fun screen() = ScrollableColumn {
            instance.special.editor()
            instance.levels.editor(Modifier, instance.special.bonus)
            instance.players.editor(Modifier, instance.special.bonus)
            Simple.Button(translate("bahalo.ui.configText")) {
                // The page receives the checked config that now replaces the shared instance.
                showScreen { ConfigTextConvertPage(instance) { instance = it.check(); instance } }
            }
        }
    }
}
