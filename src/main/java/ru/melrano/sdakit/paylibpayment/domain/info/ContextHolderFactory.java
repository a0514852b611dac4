package ru.melrano.sdakit.paylibpayment.domain.info;

import android.content.Context;

import com.yandex.div.core.view2.divs.DivActionBinder;
import com.yandex.div.core.view2.divs.DivFocusBinder;

/**
 * Covers two bindings off one provider: factoryId 0 expects it to yield a Context, anything else a
 * DivActionBinder.
 */
public final class ContextHolderFactory implements dagger.internal.Factory {
    // Selects which of the merged factories this instance acts as
    public final int factoryId;

    public final javax.inject.Provider provider;

    /**
     * The provider comes before factoryId here, unlike the other merged factories, which take the
     * id first.
     */
    public ContextHolderFactory(javax.inject.Provider provider, int factoryId) {
        this.factoryId = factoryId;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Every nonzero factoryId lands in default. An unknown id therefore builds a DivFocusBinder
        // rather than failing.
        switch (factoryId) {
            // Each get() wraps the current Context in a new holder.
            case 0:
                return new ContextHolder((Context) provider.get());
            default:
                return new DivFocusBinder((DivActionBinder) provider.get());
        }
    }
}
