/*
 * Bundles a PersistableRegistry with a BooleanSerializer and an IntegerSerializer. All three are
 * set once in the constructor and read through public final fields. The class defines no
 * serialization methods of its own.
 */
package com.dalritia.binaryprefs.serialization.serializer;

import com.dalritia.binaryprefs.serialization.serializer.persistable.PersistableRegistry;

/**
 * Serializer for {@link com.dalritia.binaryprefs.serialization.serializer.persistable.Persistable}
 */
public final class PersistableSerializer {

    /**
     * Stored by reference, so entries added to the registry elsewhere are visible through this
     * field.
     */
    public final PersistableRegistry persistableRegistry;

    public final IntegerSerializer integerSerializer;
    public final BooleanSerializer booleanSerializer;

    /**
     * Stores booleanSerializer, integerSerializer and persistableRegistry as given, with no null
     * checks.
     */
    public PersistableSerializer(BooleanSerializer booleanSerializer,
                                 FloatSerializer floatSerializer,
                                 DoubleSerializer doubleSerializer,
                                 ByteSerializer byteSerializer,
                                 StringByteMapParser stringByteMapParser,
                                 ShortSerializer shortSerializer,
                                 IntegerSerializer integerSerializer,
                                 LongSerializer longSerializer,
                                 StringListParser stringListParser,
                                 StringSerializer stringSerializer,
                                 PersistableRegistry persistableRegistry) {
        this.booleanSerializer = booleanSerializer;
        this.integerSerializer = integerSerializer;
        this.persistableRegistry = persistableRegistry;
    }
}
