/*
 * Wraps one shared kotlinx Json instance behind the JsonStringFormat interface. Decoding, encoding
 * and serializersModule lookups are forwarded to it unchanged, so its behaviour is set entirely by
 * JsonConfigurator.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.json

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

public class DefaultNetworkJson : JsonStringFormat {

    private val json: Json

    init {
        json = defaultJson
    }

    override fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T {
        return json.decodeFromString(deserializer, string)
    }

    override fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String {
        return json.encodeToString(serializer, value)
    }

    override val serializersModule: SerializersModule
        get() = json.serializersModule

    /**
     * The Json is built once and shared by every DefaultNetworkJson, so all instances use the same
     * settings.
     */
    private companion object {
        @Suppress("OPT_IN_USAGE")
        private val defaultJson = Json(builderAction = JsonConfigurator.instance)
    }
}
