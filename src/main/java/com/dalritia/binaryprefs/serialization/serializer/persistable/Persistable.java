/*
 * Serializable objects that also offer a no-argument readExternal and a deepClone returning
 * another Persistable.
 */
package com.dalritia.binaryprefs.serialization.serializer.persistable;

import java.io.Serializable;

public interface Persistable extends Serializable {

    void readExternal();

    Persistable deepClone();
}
