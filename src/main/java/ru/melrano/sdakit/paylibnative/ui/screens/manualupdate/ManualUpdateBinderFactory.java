package ru.melrano.sdakit.paylibnative.ui.screens.manualupdate;

import com.yandex.div.core.expression.ExpressionsRuntimeProvider;
import com.yandex.div.core.expression.variables.TwoWayStringVariableBinder;
import com.yandex.div.core.view2.errors.ErrorCollectors;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer;

/**
 * Shared factory: class id 0 builds a {@link ManualUpdateHelper},
 * any other id builds a {@link TwoWayStringVariableBinder}.
 */
public final class ManualUpdateBinderFactory implements Factory {

    /**
     * Selects what get() builds: 0 yields a ManualUpdateHelper, every other value, including
     * negatives, yields a TwoWayStringVariableBinder.
     */
    public final int classId;

    /**
     * Despite the name, for class id 0 this provider must supply an InternalDiContainer; for other
     * ids it must supply ErrorCollectors.
     */
    public final Provider providerErrorCollectors;

    /**
     * For class id 0 this must supply CommonDependencies; for other ids an
     * ExpressionsRuntimeProvider.
     */
    public final Provider providerExpressionsRuntimeProvider;

    public ManualUpdateBinderFactory(
            Provider providerErrorCollectors,
            Provider providerExpressionsRuntimeProvider,
            int classId
    ) {
        this.classId = classId;
        this.providerErrorCollectors = providerErrorCollectors;
        this.providerExpressionsRuntimeProvider = providerExpressionsRuntimeProvider;
    }

    @Override
    public Object get() {
        switch (classId) {
            case 0:
                // The casts are unchecked until runtime: a provider of the wrong type for the
                // chosen id throws ClassCastException here, not at construction.
                return new ManualUpdateHelper(
                        (InternalDiContainer) providerErrorCollectors.get(),
                        (CommonDependencies) providerExpressionsRuntimeProvider.get()
                );
            default:
                return new TwoWayStringVariableBinder(
                        (ErrorCollectors) providerErrorCollectors.get(),
                        (ExpressionsRuntimeProvider) providerExpressionsRuntimeProvider.get()
                );
        }
    }
}
