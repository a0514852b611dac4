/*
 * Maps each Persistable class to one Persistable instance in a public, mutable HashMap with no
 * synchronization.
 */
package com.dalritia.binaryprefs.serialization.serializer.persistable;

import java.util.HashMap;

public final class PersistableRegistry {

    public final HashMap<Class<? extends Persistable>, Persistable> map = new HashMap<>();

}
