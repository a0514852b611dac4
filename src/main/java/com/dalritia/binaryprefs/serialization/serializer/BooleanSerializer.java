package com.dalritia.binaryprefs.serialization.serializer;

/**
 * Reads what BooleanSerializationStrategy writes: flag -7, then 1 for true or 0 for false.
 */
public final class BooleanSerializer {

    public boolean deserialize(byte[] bytes) {
        if (bytes[0] != -7) {
            throw new ClassCastException("flag " + bytes[0] + " is not a boolean");
        }
        // Any non-zero byte after the flag reads as true, not just 1.
        return bytes[1] != 0;
    }
}
