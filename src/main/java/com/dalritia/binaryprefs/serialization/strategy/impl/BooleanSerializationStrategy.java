/*
 * Wraps one boolean and encodes it as two bytes: -7, then 1 for true or 0 for false.
 */
package com.dalritia.binaryprefs.serialization.strategy.impl;

import com.dalritia.binaryprefs.serialization.serializer.BooleanSerializer;
import com.dalritia.binaryprefs.serialization.SerializerFactory;
import com.dalritia.binaryprefs.serialization.strategy.SerializationStrategy;

public final class BooleanSerializationStrategy implements SerializationStrategy {

    public final BooleanSerializer booleanSerializer;
    public final boolean value;

    public BooleanSerializationStrategy(boolean value, SerializerFactory factory) {
        this.value = value;
        this.booleanSerializer = factory.booleanSerializer;
    }

    /**
     * Returns the boolean boxed as Boolean.
     */
    @Override
    public Object getValue() {
        return value;
    }

    /**
     * Builds a new array on each call; for example, true gives {-7, 1} and false gives {-7, 0}.
     */
    @Override
    public byte[] serialize() {
        // type flag followed by a single value byte
        return new byte[]{-7, (byte) (value ? 1 : 0)};
    }
}
