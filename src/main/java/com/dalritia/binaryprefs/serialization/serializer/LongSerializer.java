/*
 * Turns a flag-tagged byte array back into a long and rejects any other flag.
 */
package com.dalritia.binaryprefs.serialization.serializer;

/**
 * Reads what LongSerializationStrategy writes: flag -4, then eight big-endian bytes.
 */
public final class LongSerializer {

    public long deserialize(byte[] bytes) {
        if (bytes[0] != -4) {
            throw new ClassCastException("flag " + bytes[0] + " is not a long");
        }
        long value = 0;
        for (int i = 1; i < 9; i++) {
            // Masking with 0xff keeps negative bytes from sign-extending into the higher bits
            // already filled.
            value = value << 8 | (bytes[i] & 0xff);
        }
        return value;
    }
}
