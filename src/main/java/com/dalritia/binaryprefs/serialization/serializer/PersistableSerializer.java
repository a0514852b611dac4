package com.dalritia.binaryprefs.serialization.serializer;

import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.common.util.Hex;
import com.google.android.gms.measurement.internal.zzcp;
import com.google.android.gms.measurement.internal.zzcq;
import com.google.android.gms.measurement.internal.zzcr;
import com.google.android.gms.measurement.internal.zzcs;
import com.google.android.gms.measurement.internal.zzct;
import com.google.android.gms.measurement.internal.zzcu;
import com.google.android.gms.measurement.internal.zzcv;
import com.dalritia.binaryprefs.serialization.serializer.persistable.PersistableRegistry;

import ru.melrano.sdakit.paylibsdk.client.di.c;

/**
 * Serializer for {@link com.dalritia.binaryprefs.serialization.serializer.persistable.Persistable}
 */
public final class PersistableSerializer {

    /**
     * Kept as the reference passed in, so entries added to the registry later are also seen
     * through this field.
     */
    public final PersistableRegistry persistableRegistry;

    public final zzcu integerSerializer;
    public final zzcp booleanSerializer;

    /**
     * Stores three of the given collaborators by reference; nothing is copied or checked for null
     * here.
     */
    public PersistableSerializer(zzcp booleanSerializer,
                                 zzcr floatSerializer,
                                 zzcq doubleSerializer,
                                 zzcs byteSerializer,
                                 c stringByteMapParser,
                                 zzct shortSerializer,
                                 zzcu integerSerializer,
                                 zzcv longSerializer,
                                 DefaultClock stringListParser,
                                 Hex stringSerializer,
                                 PersistableRegistry persistableRegistry) {
        this.booleanSerializer = booleanSerializer;
        this.integerSerializer = integerSerializer;
        this.persistableRegistry = persistableRegistry;
    }
}
