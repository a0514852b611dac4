/*
 * Supplies the builder action for the shared network Json instance, passed as one singleton
 * function.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.json

import kotlinx.serialization.json.JsonBuilder

@Suppress("OPT_IN_USAGE")
internal class JsonConfigurator private constructor() : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.apply {
            // Unknown response fields are skipped, mismatched values fall back to defaults, and
            // nulls are omitted.
            ignoreUnknownKeys = true
            coerceInputValues = true
            explicitNulls = false
            isLenient = true
            encodeDefaults = true
        }
    }

    companion object {
        val instance = JsonConfigurator()
    }
}
