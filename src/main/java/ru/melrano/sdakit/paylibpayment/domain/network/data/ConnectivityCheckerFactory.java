package ru.melrano.sdakit.paylibpayment.domain.network.data;

import android.content.Context;

import com.yandex.div.core.DivConfiguration;
import com.yandex.div.core.view2.divs.DivBaseBinder;
import com.yandex.div.core.view2.divs.DivSeparatorBinder;

import javax.inject.Provider;

/**
 * Covers three bindings: factoryId 0 and 1 expect a Provider delegate, any other value a
 * DivConfiguration.
 */
public final class ConnectivityCheckerFactory implements dagger.internal.Factory {
    // Selects which of the merged factories this instance acts as
    public final int factoryId;

    public final Object delegate;

    public ConnectivityCheckerFactory(int factoryId, Object delegate) {
        this.factoryId = factoryId;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // The component passes factoryId 0 with a Context provider, and gets a new
        // ConnectivityChecker on each get().
        switch (factoryId) {
            case 0:
                return new ConnectivityChecker((Context) ((Provider) delegate).get());
            // Id 1 needs a Provider of DivBaseBinder. Any other delegate fails with
            // ClassCastException.
            case 1:
                return new DivSeparatorBinder((DivBaseBinder) ((Provider) delegate).get());
            // Any id other than 0 or 1 lands here and requires a DivConfiguration delegate.
            default:
                // The primitive flag is boxed because get() must return an Object.
                return Boolean.valueOf(((DivConfiguration) delegate).mLongtapActionsPassToChild);
        }
    }
}
