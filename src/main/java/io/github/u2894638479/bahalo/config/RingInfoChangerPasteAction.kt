/*
 * Reads ring info from the clipboard and applies it when it meets the constraint. Otherwise it
 * opens the auto-adapt dialog. In every case it then rewrites the shared string from the value it
 * keeps.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.context.DslExecuteContext
import io.github.u2894638479.kotlinmcui.context.closeScreen
import io.github.u2894638479.kotlinmcui.dsl.dataStore
import io.github.u2894638479.kotlinmcui.dsl.showScreen
import io.github.u2894638479.kotlinmcui.prop.StableRW
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class RingInfoChangerPasteAction(
    private val stringDelegate: StableRW<String>,
    private val info: RingInfo,
    private val constraint: RingInfo.Constraint,
    private val onChange: (RingInfo) -> Unit,
    ) : (DslExecuteContext, CoroutineScope) -> Unit {
    override fun invoke(context: DslExecuteContext, scope: CoroutineScope) {
        var string by stringDelegate
        with(context) {
            val clipboard = dataStore.backend.clipBoard
            // Any decompression or decoding exception becomes null, and clipboard text that
            // decodes to JSON null gives null as well.
            val decoded = try {
                Json.decodeFromString(RingInfo.serializer().nullable, ConfigStringProcessor.decompress(clipboard))
            } catch (e: Exception) {
                null
            }
            // Null keeps info and leaves the screen open; for example, unreadable clipboard text
            // only resets the string to the encoding of info.
            val new = if(decoded == null) info else if(with(RingInfo.Constraint) { decoded in constraint }) {
                onChange(decoded)
                closeScreen()
                decoded
            } else {
                // The dialog gets the pasted value rather than info, so its buttons work on what
                // was pasted, while info is kept here.
                closeScreen()
                // pasted value violates the constraint: let the user choose to auto adapt it
                showScreen { RingInfoChangerColumn(onChange, decoded, constraint)(contextOf<DslContext>()) }
                info
            }
            // The string is re-encoded from new, so it shows the applied value, or info when
            // nothing was applied.
            string = ConfigStringProcessor.compressToB64(
                Json.encodeToString(RingInfo.serializer(), new).toByteArray(Charsets.UTF_8)
            )
        }
    }
}
