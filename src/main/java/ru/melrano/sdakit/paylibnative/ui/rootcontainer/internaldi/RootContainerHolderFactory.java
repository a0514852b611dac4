package ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi;

import dagger.internal.Factory;

import ru.melrano.sdakit.paylibnative.ui.rootcontainer.RootContainerHolder;

/**
 * This class is a factory for creating instances of the {@link RootContainerHolder} class.
 */
public final class RootContainerHolderFactory implements Factory {
    /**
     * Creates a new instance of the RootContainerHolder class.
     *
     * @return The new instance of the RootContainerHolder class.
     */
    @Override
    public final Object get() {
        // Takes no dependencies, so a fresh holder is returned on every call.
        return new RootContainerHolder();
    }

    /**
     * This class is a holder for a shared instance of the RootContainerHolderFactory class.
     */
    public static final class InstanceHolder {
        /**
         * One shared stateless factory is enough, since get() depends on no fields.
         */
        public static final RootContainerHolderFactory INSTANCE = new RootContainerHolderFactory();
    }
}
