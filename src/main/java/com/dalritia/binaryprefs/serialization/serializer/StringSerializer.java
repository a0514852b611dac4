package com.dalritia.binaryprefs.serialization.serializer;

/**
 * Reads what StringSerializationStrategy writes: flag -2, then the string's bytes to the end, in
 * the platform default charset as written.
 */
public final class StringSerializer {

    public String deserialize(byte[] bytes) {
        if (bytes[0] != -2) {
            throw new ClassCastException("flag " + bytes[0] + " is not a string");
        }
        // Everything after the one-byte flag is the string; a lone flag byte gives an empty
        // string.
        return new String(bytes, 1, bytes.length - 1);
    }
}
