/*
 * Wraps one String and encodes it as the flag -2 followed by the string's bytes, with no length
 * field.
 */
package com.dalritia.binaryprefs.serialization.strategy.impl;

import com.dalritia.binaryprefs.serialization.serializer.StringSerializer;
import com.dalritia.binaryprefs.serialization.SerializerFactory;
import com.dalritia.binaryprefs.serialization.strategy.SerializationStrategy;

public final class StringSerializationStrategy implements SerializationStrategy {

    public final StringSerializer stringSerializer;
    public final String value;

    public StringSerializationStrategy(String value, SerializerFactory factory) {
        this.value = value;
        this.stringSerializer = factory.stringSerializer;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public byte[] serialize() {
        // type flag followed by the string bytes
        byte[] bytes = value.getBytes();
        // getBytes uses the platform default charset, so the length counts bytes, not chars. "ab"
        // in an ASCII-compatible charset gives {-2, 97, 98}, and an empty string gives just {-2}.
        byte[] result = new byte[bytes.length + 1];
        result[0] = -2;
        System.arraycopy(bytes, 0, result, 1, bytes.length);
        return result;
    }
}
