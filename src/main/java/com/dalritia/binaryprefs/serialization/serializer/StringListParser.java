package com.dalritia.binaryprefs.serialization.serializer;

/**
 * A parser PersistableSerializer is given; nothing in this copy calls it.
 */
public final class StringListParser {
}
