package io.github.u2894638479.bahalo.config

import io.github.u2894638479.kotlinmcui.context.DslExecuteContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

class RingInfoChangerLambdaInlinedConfigTextConvertPageClosure0x0x0x1x1(private val obj: Any?) : (DslExecuteContext, CoroutineScope) -> String {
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
