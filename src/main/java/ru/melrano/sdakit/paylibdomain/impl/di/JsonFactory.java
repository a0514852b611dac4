package ru.melrano.sdakit.paylibdomain.impl.di;

import dagger.internal.Factory;

import kotlin.Unit;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Dagger factory for the domain's {@link Json}: lenient about keys it doesn't know.
 */
public final class JsonFactory implements Factory<Json> {

    @Override
    public Json get() {
        // Builds a new Json on every get; sharing one depends on the component's scoping.
        return JsonKt.Json(Json.Default, builder -> {
            // Extra fields in the JSON are skipped instead of throwing.
            builder.setIgnoreUnknownKeys(true);
            return Unit.INSTANCE;
        });
    }

    public static final class InstanceHolder {
        public static final JsonFactory INSTANCE = new JsonFactory();
    }
}
