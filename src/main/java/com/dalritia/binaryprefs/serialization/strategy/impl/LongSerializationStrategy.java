/*
 * Wraps one long and encodes it in nine bytes: the flag -4 followed by the eight value bytes, most
 * significant first.
 */
package com.dalritia.binaryprefs.serialization.strategy.impl;

import com.dalritia.binaryprefs.serialization.serializer.LongSerializer;
import com.dalritia.binaryprefs.serialization.SerializerFactory;
import com.dalritia.binaryprefs.serialization.strategy.SerializationStrategy;

public final class LongSerializationStrategy implements SerializationStrategy {

    public final LongSerializer longSerializer;
    public final long value;

    public LongSerializationStrategy(long value, SerializerFactory factory) {
        this.value = value;
        this.longSerializer = factory.longSerializer;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public byte[] serialize() {
        // type flag followed by the value in big-endian order
        byte[] bytes = new byte[9];
        bytes[0] = -4;
        // Each unsigned shift moves the wanted byte into the low eight bits, and the byte cast
        // drops the rest. 4294967296 (2 to the 32nd) yields {-4, 0, 0, 0, 1, 0, 0, 0, 0}.
        bytes[1] = (byte) (value >>> 56);
        bytes[2] = (byte) (value >>> 48);
        bytes[3] = (byte) (value >>> 40);
        bytes[4] = (byte) (value >>> 32);
        bytes[5] = (byte) (value >>> 24);
        bytes[6] = (byte) (value >>> 16);
        bytes[7] = (byte) (value >>> 8);
        bytes[8] = (byte) value;
        return bytes;
    }
}
