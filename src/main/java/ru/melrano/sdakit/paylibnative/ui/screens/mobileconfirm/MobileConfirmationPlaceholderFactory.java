/*
 * Hands out a new placeholder on each get(). The factory needs no dependencies, so SingletonHolder
 * keeps one shared factory, created on first access.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm;

import dagger.internal.Factory;

public final class MobileConfirmationPlaceholderFactory implements Factory<MobileConfirmationPlaceholder> {
    @Override
    public MobileConfirmationPlaceholder get() {
        return new MobileConfirmationPlaceholder();
    }

    public static final class SingletonHolder {
        public static final MobileConfirmationPlaceholderFactory INSTANCE = new MobileConfirmationPlaceholderFactory();
    }
}
