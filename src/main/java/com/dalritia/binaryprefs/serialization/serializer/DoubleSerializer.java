package com.dalritia.binaryprefs.serialization.serializer;

/**
 * The double serializer PersistableSerializer is given; nothing in this copy serializes doubles.
 */
public final class DoubleSerializer {
}
