/*
 * Decodes and encodes InvoicePaymentParamJson values in JSON, choosing the concrete subtype at
 * runtime. Decoding reads the whole element first, looks at its "key" string to pick a subtype
 * serializer, and then decodes that same element again with it. Keys that are unknown or missing
 * fall back to Unknown. Encoding uses a polymorphic serializer registered in the encoder's module
 * if there is one, otherwise the generated serializer of the value's runtime class.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializerOrNull

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal class InvoicePaymentParamJsonSerializer : KSerializer<InvoicePaymentParamJson> {

    val baseClass: KClass<InvoicePaymentParamJson> = InvoicePaymentParamJson::class

    /**
     * The descriptor only names the base class and declares a SEALED kind; it lists no subtypes.
     */
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("JsonContentPolymorphicSerializer<${baseClass.simpleName}>", PolymorphicKind.SEALED)

    override fun deserialize(decoder: Decoder): InvoicePaymentParamJson {
        // Decoding needs decodeJsonElement and the Json instance, which only a JsonDecoder
        // provides, so any other decoder fails here.
        val input = decoder as? JsonDecoder
            ?: throw UnimplementedError("This class can be decoded only by Json format")

        // The element is held in memory so the key can be read before the subtype is known. Input
        // that is not a JSON object throws from jsonObject.
        val element = input.decodeJsonElement()
        // When "key" is absent the result is null and goes to Unknown. A key that is not a
        // primitive throws instead.
        val key = element.jsonObject["key"]?.jsonPrimitive?.content
        // The "key" field selects the concrete parameter type; anything else is Unknown
        val deserializer: DeserializationStrategy<InvoicePaymentParamJson> = when (key) {
            "deeplink" -> InvoicePaymentParamJson.Deeplink.serializer()
            "payment_instrument_type" -> InvoicePaymentParamJson.PaymentType.serializer()
            "payment_url" -> InvoicePaymentParamJson.PaymentUrl.serializer()
            else -> InvoicePaymentParamJson.Unknown.serializer()
        }

        // Decoding through input.json keeps the caller's Json configuration for the subtype.
        return input.json.decodeFromJsonElement(
            deserializer = deserializer,
            element = element
        )
    }

    override fun serialize(encoder: Encoder, value: InvoicePaymentParamJson) {
        val actualClass = value::class
        @Suppress("UNCHECKED_CAST")
        val serializer = (encoder.serializersModule.getPolymorphic(baseClass, value)
            ?: actualClass.serializerOrNull()
            ?: throw SerializationException(
                "Class '${actualClass.simpleName ?: actualClass.toString()}' is not registered for polymorphic serialization " +
                    "in the scope of '${baseClass.simpleName}'" +
                    ".\nMark the base class as 'sealed' or register the serializer explicitly."
            )) as SerializationStrategy<InvoicePaymentParamJson>

        // No type field is added here, so the output holds only what the subtype serializer
        // writes.
        serializer.serialize(encoder, value)
    }
}
