package com.dalritia.binaryprefs.serialization.serializer;

/**
 * Reads what IntegerSerializationStrategy writes: flag -3, then four big-endian bytes.
 */
public final class IntegerSerializer {

    public int deserialize(byte[] bytes) {
        if (bytes[0] != -3) {
            throw new ClassCastException("flag " + bytes[0] + " is not an int");
        }
        // Masking with 0xff stops sign extension; bytes 0x00 0x00 0x01 0x2C give 300.
        return (bytes[1] & 0xff) << 24 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 8 | (bytes[4] & 0xff);
    }
}
