package ru.melrano.sdakit.paylibpayment.domain.info;

import android.content.Context;

import com.yandex.div.core.view2.divs.DivActionBinder;
import com.yandex.div.core.view2.divs.DivFocusBinder;

/**
 * Covers two bindings off one provider: classId 0 expects it to yield a Context, anything else a
 * DivActionBinder.
 */
public final class BinderFactory implements dagger.internal.Factory {
    // Selects which of the merged factories this instance acts as
    public final int classId;

    public final javax.inject.Provider provider;

    public BinderFactory(javax.inject.Provider provider, int i) {
        this.classId = i;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int i = this.classId;
        javax.inject.Provider provider = this.provider;
        // Every nonzero classId lands in default. An unknown id therefore builds a DivFocusBinder
        // rather than failing.
        switch (i) {
            case 0:
                ContextHolder contextHolder = new ContextHolder((Context) provider.get());
                return contextHolder;
            default:
                DivFocusBinder divFocusBinder = new DivFocusBinder((DivActionBinder) provider.get());
                return divFocusBinder;
        }
    }
}
