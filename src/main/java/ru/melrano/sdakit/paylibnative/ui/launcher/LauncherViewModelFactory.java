package ru.melrano.sdakit.paylibnative.ui.launcher;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.deeplink.PaylibDeeplinkParser;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.di.PaylibNativeToolsHolder;
import ru.melrano.sdakit.paylibnative.ui.di.ToolsHolderProvider;
import ru.melrano.sdakit.paylibnative.ui.di.PaylibNativeComponent.DeeplinkParserProvider;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.StateHolder;

/**
 * This class is a generated Dagger factory for creating instances of the {@link LauncherViewModel} class.
 */
public final class LauncherViewModelFactory implements Factory {
    /**
     * The launcher provider.
     */
    public final Provider<InternalLauncher> launcher;

    /**
     * The interactor provider.
     */
    public final Provider<StateHolder> interactor;

    /**
     * The finish code receiver provider.
     */
    public final Provider<FinishCodeReceiver> finishCodeReceiver;

    /**
     * The use case provider.
     */
    public final Provider<PaylibStateManager> useCase;

    /**
     * The launcher dependencies provider.
     */
    public final Provider<PaylibNativeToolsHolder> launcherDependencies;

    /**
     * The logger factory provider.
     */
    public final Provider<PaylibLoggerFactory> loggerFactory;

    /**
     * The deep link parser provider.
     */
    public final Provider<PaylibDeeplinkParser> deeplinkParser;

    /**
     * Constructs a new LauncherViewModelFactory with the given providers.
     *
     * @param launcher            The launcher provider.
     * @param interactor          The interactor provider.
     * @param finishCodeReceiver  The finish code receiver provider.
     * @param useCase             The use case provider.
     * @param launcherDependencies The launcher dependencies provider.
     * @param loggerFactory       The logger factory provider.
     * @param deeplinkParser      The deep link parser provider.
     */
    public LauncherViewModelFactory(
            Provider<InternalLauncher> launcher,
            Provider<StateHolder> interactor,
            Provider<FinishCodeReceiver> finishCodeReceiver,
            Provider<PaylibStateManager> useCase,
            ToolsHolderProvider launcherDependencies,
            Provider<PaylibLoggerFactory> loggerFactory,
            DeeplinkParserProvider deeplinkParser
    ) {
        // Only provider references are stored here; no dependency is resolved during construction,
        // which keeps building the graph free of side effects.
        this.launcher = launcher;
        this.interactor = interactor;
        this.finishCodeReceiver = finishCodeReceiver;
        this.useCase = useCase;
        // The ToolsHolderProvider argument is kept as the PaylibNativeToolsHolder provider, so
        // get() reads the tools holder through it.
        this.launcherDependencies = launcherDependencies;
        this.loggerFactory = loggerFactory;
        // The DeeplinkParserProvider argument is kept as the deep link parser provider and is resolved
        // only inside get().
        this.deeplinkParser = deeplinkParser;
    }

    /**
     * Returns a new instance of the {@link LauncherViewModel} class.
     *
     * @return A new instance of the {@link LauncherViewModel} class.
     */
    @Override
    public final Object get() {
        // The arguments follow the constructor order of LauncherViewModel; reordering the
        // providers here would hand the wrong dependency to a parameter of the same type. Each
        // call builds a fresh view model.
        return new LauncherViewModel(
                launcher.get(),
                interactor.get(),
                finishCodeReceiver.get(),
                useCase.get(),
                launcherDependencies.get(),
                loggerFactory.get(),
                deeplinkParser.get()
        );
    }
}
