/*
 * Wraps a set of strings and encodes it as the flag -1 followed by one entry per string. Each
 * entry is a four-byte big-endian byte count, then the string's bytes. serialize works in two
 * passes: it first builds each entry and sums the lengths, then copies the entries into one array
 * of exactly that size.
 */
package com.dalritia.binaryprefs.serialization.strategy.impl;

import com.dalritia.binaryprefs.serialization.serializer.StringSetSerializer;
import com.dalritia.binaryprefs.serialization.SerializerFactory;
import com.dalritia.binaryprefs.serialization.strategy.SerializationStrategy;

import java.util.HashSet;
import java.util.Set;

public final class StringSetSerializationStrategy implements SerializationStrategy {

    public final StringSetSerializer stringSetSerializer;
    public final Set<String> value;

    public StringSetSerializationStrategy(Set<String> value, SerializerFactory factory) {
        this.value = value;
        this.stringSetSerializer = factory.stringSetSerializer;
    }

    /**
     * Returns a fresh HashSet, so callers who change the result do not change the set held here.
     */
    @Override
    public Object getValue() {
        return new HashSet<>(value);
    }

    @Override
    public byte[] serialize() {
        // type flag followed by each string prefixed with its big-endian length
        int size = value.size();
        byte[][] entries = new byte[size][];
        // Starts at 1 to reserve the flag byte.
        int totalLength = 1;
        int index = 0;
        // Entries follow the set's iteration order. For {"ab"} the result is {-1, 0, 0, 0, 2, 97,
        // 98}, and an empty set gives {-1}.
        for (String s : value) {
            byte[] bytes = s.getBytes();
            int length = bytes.length;
            byte[] lengthBytes = {(byte) (length >>> 24 & 0xff), (byte) (length >>> 16 & 0xff),
                    (byte) (length >>> 8 & 0xff), (byte) (length & 0xff)};
            int entryLength = bytes.length + 4;
            byte[] entry = new byte[entryLength];
            System.arraycopy(lengthBytes, 0, entry, 0, 4);
            System.arraycopy(bytes, 0, entry, 4, bytes.length);
            entries[index] = entry;
            totalLength += entryLength;
            index++;
        }
        byte[] result = new byte[totalLength];
        result[0] = -1;
        int offset = 1;
        for (int i = 0; i < size; i++) {
            byte[] entry = entries[i];
            System.arraycopy(entry, 0, result, offset, entry.length);
            offset += entry.length;
        }
        return result;
    }
}
