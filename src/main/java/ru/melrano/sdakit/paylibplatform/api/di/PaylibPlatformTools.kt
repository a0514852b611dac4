package ru.melrano.sdakit.paylibplatform.api.di

import android.content.Context
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers

/**
 * What the platform module hands to the others.
 */
public interface PaylibPlatformTools {
    public val context: Context
    /**
     * Handed to the other modules, so they all dispatch on the same instances.
     */
    public val coroutineDispatchers: CoroutineDispatchers
}
