package com.dalritia.binaryprefs.serialization.serializer;

/**
 * The byte serializer PersistableSerializer is given; nothing in this copy serializes bytes.
 */
public final class ByteSerializer {
}
