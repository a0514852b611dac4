/*
 * Holds one instance each of the boolean, int, long, string and string-set serializers. They are
 * created with the factory and kept in final fields, so every user of one factory shares the same
 * serializers.
 */
package com.dalritia.binaryprefs.serialization;

import com.dalritia.binaryprefs.serialization.serializer.BooleanSerializer;
import com.dalritia.binaryprefs.serialization.serializer.IntegerSerializer;
import com.dalritia.binaryprefs.serialization.serializer.LongSerializer;
import com.dalritia.binaryprefs.serialization.serializer.StringSerializer;
import com.dalritia.binaryprefs.serialization.serializer.StringSetSerializer;

/**
 * The serializers the strategies hand their bytes to.
 */
public final class SerializerFactory {

    /**
     * Throws ClassCastException for any bytes whose first byte is not the boolean flag.
     */
    public final BooleanSerializer booleanSerializer = new BooleanSerializer();
    public final IntegerSerializer integerSerializer = new IntegerSerializer();
    public final LongSerializer longSerializer = new LongSerializer();
    public final StringSerializer stringSerializer = new StringSerializer();
    public final StringSetSerializer stringSetSerializer = new StringSetSerializer();
}
