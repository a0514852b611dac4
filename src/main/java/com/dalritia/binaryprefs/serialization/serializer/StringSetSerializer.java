/*
 * Rebuilds a string set by moving an offset from just past the flag to the array's end, one
 * length-prefixed record at a time. A flag-only array gives an empty set.
 */
package com.dalritia.binaryprefs.serialization.serializer;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads what StringSetSerializationStrategy writes: flag -1, then each string's bytes after its
 * four-byte big-endian length.
 */
public final class StringSetSerializer {

    public Set<String> deserialize(byte[] bytes) {
        if (bytes[0] != -1) {
            throw new ClassCastException("flag " + bytes[0] + " is not a string set");
        }
        Set<String> result = new HashSet<>();
        int offset = 1;
        while (offset < bytes.length) {
            int length = (bytes[offset] & 0xff) << 24 | (bytes[offset + 1] & 0xff) << 16
                    | (bytes[offset + 2] & 0xff) << 8 | (bytes[offset + 3] & 0xff);
            // A HashSet keeps one copy of equal strings, so a repeated record comes back once.
            result.add(new String(bytes, offset + 4, length));
            // Skipping the four length bytes plus the string lands on the next record.
            offset += 4 + length;
        }
        return result;
    }
}
