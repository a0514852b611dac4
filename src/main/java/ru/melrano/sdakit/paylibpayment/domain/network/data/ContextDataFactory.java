package ru.melrano.sdakit.paylibpayment.domain.network.data;

import android.content.Context;

import com.yandex.div.core.DivConfiguration;
import com.yandex.div.core.view2.divs.DivBaseBinder;
import com.yandex.div.core.view2.divs.DivSeparatorBinder;

import javax.inject.Provider;

/**
 * Covers three bindings: classId 0 and 1 expect a Provider delegate, any other value a
 * DivConfiguration.
 */
public final class ContextDataFactory implements dagger.internal.Factory {
    // Selects which of the merged factories this instance acts as
    public final int classId;

    public final Object delegate;

    public ContextDataFactory(int i, Object obj) {
        this.classId = i;
        this.delegate = obj;
    }

    @Override
    public final Object get() {
        int i = this.classId;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                ConnectivityChecker connectivityChecker = new ConnectivityChecker((Context) ((Provider) obj).get());
                return connectivityChecker;
            case 1:
                DivSeparatorBinder divSeparatorBinder = new DivSeparatorBinder((DivBaseBinder) ((Provider) obj).get());
                return divSeparatorBinder;
            default:
                // The primitive flag is boxed because get() must return an Object.
                return Boolean.valueOf(((DivConfiguration) obj).mLongtapActionsPassToChild);
        }
    }
}
