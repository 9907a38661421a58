/*
 * Retrofit response converter that decodes a body's text into the type described by kType. It uses
 * one shared, lenient Json configuration.
 */
package json

import java.io.IOException

import kotlin.reflect.KType

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import okhttp3.ResponseBody

import retrofit2.Converter

internal class JsonConverter(private val kType: KType) : Converter<ResponseBody?, Any?> {

    companion object {
        /**
         * Unknown keys are skipped, defaults are written, nulls may be omitted, and non-primitive
         * map keys are allowed.
         */
        private val json: Json = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
            explicitNulls = false
            allowStructuredMapKeys = true
        }
    }

    /**
     * A null body yields null, use closes the body, and malformed JSON raises a serialization
     * exception.
     */
    @Throws(IOException::class)
    override fun convert(value: ResponseBody?): Any? = value?.use { body ->
        body.string()?.let { content ->
            json.decodeFromString(Json.serializersModule.serializer(kType), content)
        }
    }
}
