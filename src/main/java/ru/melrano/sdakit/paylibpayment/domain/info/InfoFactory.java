package ru.melrano.sdakit.paylibpayment.domain.info;

import android.content.Context;

import com.yandex.div.core.DivConfiguration;
import com.yandex.div.core.DivCustomViewFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory covering two bindings; classId picks which one, and the type the delegate must
 * have depends on it.
 */
public final class InfoFactory implements dagger.internal.Factory {
    // Selects which of the merged factories this instance acts as
    public final int classId;

    public final Object delegate;

    public InfoFactory(int i, Object obj) {
        this.classId = i;
        this.delegate = obj;
    }

    @Override
    public final Object get() {
        int i = this.classId;
        Object obj = this.delegate;
        // Case 0 casts the delegate to Provider and reads a Context from it. Any other classId
        // casts it to DivConfiguration, so a mismatched pair fails with ClassCastException.
        switch (i) {
            case 0:
                ContextInfoProvider contextInfoProvider = new ContextInfoProvider((Context) ((Provider) obj).get());
                return contextInfoProvider;
            default:
                DivCustomViewFactory divCustomViewFactory = ((DivConfiguration) obj).mDivCustomViewFactory;
                // A null custom view factory throws here instead of being injected.
                Preconditions.checkNotNullFromProvides(divCustomViewFactory);
                return divCustomViewFactory;
        }
    }
}
