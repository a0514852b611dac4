package com.dalritia.binaryprefs.serialization.strategy;

/**
 * A value of one type with its type-tagged byte form.
 */
public interface SerializationStrategy {

    Object getValue();

    /**
     * The type's flag byte first, then the value's bytes.
     */
    byte[] serialize();
}
