/*
 * Builds a click action that reads the clipboard, decompresses it with ConfigStringProcessor,
 * decodes the JSON as a T, passes that through onPaste and stores onPaste's result, re-encoded
 * with base64(), in the string behind stringDelegate.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.kotlinmcui.context.DslExecuteContext
import io.github.u2894638479.kotlinmcui.dsl.dataStore
import io.github.u2894638479.kotlinmcui.prop.StableRW
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

/**
 * Inline with a reified T because decodeFromString<T> needs the concrete type at the call site to
 * find its serializer.
 */
inline fun <reified T> ConfigTextConvertPagePasteAction(
    noinline onPaste: DslExecuteContext.(T) -> T,
    stringDelegate: StableRW<String>,
): (DslExecuteContext, CoroutineScope) -> Unit = { context, _ ->
    var string by stringDelegate
    with(context) {
        // Clipboard text that fails to decompress or decode is caught by runCatching, so the
        // string stays as it was; onPaste runs in onSuccess, outside runCatching, so its own
        // exceptions are not caught.
        runCatching { Json.decodeFromString<T>(ConfigStringProcessor.decompress(dataStore.backend.clipBoard)) }
            .onSuccess { string = with(ConfigStringProcessor) { onPaste(it).base64() } }
    }
}
