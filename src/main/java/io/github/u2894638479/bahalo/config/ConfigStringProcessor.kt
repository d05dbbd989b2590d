/*
 * Turns a value into shareable text: JSON, then UTF-8 bytes, then deflated, then Base64.
 * decompress reverses all but the JSON step and returns the JSON string.
 */
package io.github.u2894638479.bahalo.config

import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.DeflaterOutputStream
import java.util.zip.InflaterInputStream
import kotlinx.serialization.json.Json

// JSON text, deflated, as Base64; decompress throws on text that is not such
object ConfigStringProcessor {
    fun compressToB64(bytes: ByteArray): String {
        val out = ByteArrayOutputStream()
        // use closes the deflater, which writes the final compressed block. Reading out before
        // closing would give truncated data.
        DeflaterOutputStream(out).use { it.write(bytes) }
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }

    /**
     * trim tolerates whitespace around pasted text. Bad Base64 throws IllegalArgumentException,
     * and bad deflate data throws ZipException.
     */
    fun decompress(text: String) =
        InflaterInputStream(Base64.getDecoder().decode(text.trim()).inputStream()).readBytes().toString(Charsets.UTF_8)

    /**
     * reified lets Json.encodeToString find T's serializer at the call site.
     */
    inline fun <reified T> T.base64() = compressToB64(Json.encodeToString(this).toByteArray(Charsets.UTF_8))
}
