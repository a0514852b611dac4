package ru.melrano.sdakit.paylibpayment.domain.info;

import android.content.Context;

import com.yandex.div.core.DivConfiguration;
import com.yandex.div.core.DivCustomViewFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory covering two bindings; factoryId picks which one, and the type the delegate must
 * have depends on it.
 */
public final class ContextInfoProviderFactory implements dagger.internal.Factory {
    // Selects which of the merged factories this instance acts as
    public final int factoryId;

    public final Object delegate;

    /**
     * The pairing of factoryId and delegate is not checked here. A mismatch shows only on the
     * first get().
     */
    public ContextInfoProviderFactory(int factoryId, Object delegate) {
        this.factoryId = factoryId;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // Case 0 casts the delegate to Provider and reads a Context from it. Any other factoryId
        // casts it to DivConfiguration, so a mismatched pair fails with ClassCastException.
        switch (factoryId) {
            case 0:
                return new ContextInfoProvider((Context) ((Provider) delegate).get());
            default:
                DivCustomViewFactory divCustomViewFactory = ((DivConfiguration) delegate).mDivCustomViewFactory;
                // A null custom view factory throws here instead of being injected.
                Preconditions.checkNotNullFromProvides(divCustomViewFactory);
                return divCustomViewFactory;
        }
    }
}
