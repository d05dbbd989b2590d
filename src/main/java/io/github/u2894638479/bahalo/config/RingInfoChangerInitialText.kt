/*
 * Produces the starting text for the ring info editor by serializing the info to JSON, encoding it
 * as UTF-8 bytes and returning ConfigStringProcessor.compressToB64 of those bytes.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.kotlinmcui.context.DslExecuteContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

class RingInfoChangerInitialText(private val info: RingInfo) : (DslExecuteContext, CoroutineScope) -> String {
    override fun invoke(context: DslExecuteContext, scope: CoroutineScope): String {
        // The serializer is passed explicitly, so RingInfo must have a generated kotlinx
        // serializer.
        return ConfigStringProcessor.compressToB64(
            Json.encodeToString(
                RingInfo.serializer(),
                info
            ).toByteArray(Charsets.UTF_8)
        )
    }
}
