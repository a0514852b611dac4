package com.dalritia.binaryprefs.serialization.serializer;

/**
 * The float serializer PersistableSerializer is given; nothing in this copy serializes floats.
 */
public final class FloatSerializer {
}
