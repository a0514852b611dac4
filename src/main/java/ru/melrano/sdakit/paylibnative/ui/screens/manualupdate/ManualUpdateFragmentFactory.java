package ru.melrano.sdakit.paylibnative.ui.screens.manualupdate;

import com.yandex.div.core.expression.ExpressionsRuntimeProvider;
import com.yandex.div.core.expression.variables.TwoWayStringVariableBinder;
import com.yandex.div.core.view2.errors.ErrorCollectors;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer;

/**
 * Shared factory: kind 0 builds a {@link ManualUpdateFragment},
 * any other kind builds a {@link TwoWayStringVariableBinder}.
 */
public final class ManualUpdateFragmentFactory implements Factory {

    /**
     * Selects what get() builds: 0 yields a ManualUpdateFragment, every other value, including
     * negatives, yields a TwoWayStringVariableBinder.
     */
    public final int kind;

    /**
     * For kind 0 this provider must supply an InternalDiContainer; for other kinds it must supply
     * ErrorCollectors.
     */
    public final Provider firstArgumentProvider;

    /**
     * For kind 0 this must supply CommonDependencies; for other kinds an
     * ExpressionsRuntimeProvider.
     */
    public final Provider secondArgumentProvider;

    /**
     * Nothing is checked here; a provider that does not match kind fails only when get() runs.
     */
    public ManualUpdateFragmentFactory(
            Provider firstArgumentProvider,
            Provider secondArgumentProvider,
            int kind
    ) {
        this.kind = kind;
        this.firstArgumentProvider = firstArgumentProvider;
        this.secondArgumentProvider = secondArgumentProvider;
    }

    /**
     * Returns Object because the built type depends on kind, so callers must cast the result.
     */
    @Override
    public Object get() {
        // Kind is fixed at construction, so one factory instance always builds the same type.
        switch (kind) {
            case 0:
                // The casts are unchecked until runtime: a provider of the wrong type for the
                // chosen kind throws ClassCastException here, not at construction.
                return new ManualUpdateFragment(
                        (InternalDiContainer) firstArgumentProvider.get(),
                        (CommonDependencies) secondArgumentProvider.get()
                );
            default:
                // The same unchecked casts apply: the first provider must yield ErrorCollectors
                // and the second ExpressionsRuntimeProvider, or get() throws ClassCastException.
                return new TwoWayStringVariableBinder(
                        (ErrorCollectors) firstArgumentProvider.get(),
                        (ExpressionsRuntimeProvider) secondArgumentProvider.get()
                );
        }
    }
}
