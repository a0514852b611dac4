/*
 * Wraps one int and encodes it in five bytes: the flag -3 followed by the four bytes of the value,
 * most significant first.
 */
package com.dalritia.binaryprefs.serialization.strategy.impl;

import com.dalritia.binaryprefs.serialization.serializer.IntegerSerializer;
import com.dalritia.binaryprefs.serialization.SerializerFactory;
import com.dalritia.binaryprefs.serialization.strategy.SerializationStrategy;

public final class IntegerSerializationStrategy implements SerializationStrategy {

    public final IntegerSerializer integerSerializer;
    public final int value;

    public IntegerSerializationStrategy(int value, SerializerFactory factory) {
        this.value = value;
        this.integerSerializer = factory.integerSerializer;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public byte[] serialize() {
        // type flag followed by the value in big-endian order
        byte[] bytes = new byte[5];
        bytes[0] = -3;
        // Shifting right by 24, 16, 8 and 0 isolates each byte. For 258 the result is {-3, 0, 0,
        // 1, 2}, and for -1 it is {-3, -1, -1, -1, -1}.
        bytes[1] = (byte) (value >>> 24 & 0xff);
        bytes[2] = (byte) (value >>> 16 & 0xff);
        bytes[3] = (byte) (value >>> 8 & 0xff);
        bytes[4] = (byte) (value & 0xff);
        return bytes;
    }
}
