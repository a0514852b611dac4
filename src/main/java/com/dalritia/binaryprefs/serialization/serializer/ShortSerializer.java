package com.dalritia.binaryprefs.serialization.serializer;

/**
 * The short serializer PersistableSerializer is given; nothing in this copy serializes shorts.
 */
public final class ShortSerializer {
}
