package io.github.u2894638479.bahalo.config

import io.github.u2894638479.kotlinmcui.context.DslExecuteContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

class RingInfoChangerInitialText(private val obj: Any?) : (DslExecuteContext, CoroutineScope) -> String {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(context: DslExecuteContext, scope: CoroutineScope): String {
        return ConfigStringProcessor.compressToB64(
            Json.encodeToString(
                RingInfo.serializer() as SerializationStrategy<Any?>,
                obj
            ).toByteArray(Charsets.UTF_8)
        )
    }
}
