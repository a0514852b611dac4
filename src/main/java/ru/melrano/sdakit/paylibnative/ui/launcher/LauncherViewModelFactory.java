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
     * The state holder provider.
     */
    public final Provider<StateHolder> stateHolder;

    /**
     * The finish code receiver provider.
     */
    public final Provider<FinishCodeReceiver> finishCodeReceiver;

    /**
     * The state manager provider.
     */
    public final Provider<PaylibStateManager> stateManager;

    /**
     * The tools holder provider.
     */
    public final Provider<PaylibNativeToolsHolder> toolsHolder;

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
     * @param stateHolder         The state holder provider.
     * @param finishCodeReceiver  The finish code receiver provider.
     * @param stateManager        The state manager provider.
     * @param toolsHolder         The tools holder provider.
     * @param loggerFactory       The logger factory provider.
     * @param deeplinkParser      The deep link parser provider.
     */
    public LauncherViewModelFactory(
            Provider<InternalLauncher> launcher,
            Provider<StateHolder> stateHolder,
            Provider<FinishCodeReceiver> finishCodeReceiver,
            Provider<PaylibStateManager> stateManager,
            ToolsHolderProvider toolsHolder,
            Provider<PaylibLoggerFactory> loggerFactory,
            DeeplinkParserProvider deeplinkParser
    ) {
        // Only provider references are stored here; no dependency is resolved during construction,
        // which keeps building the graph free of side effects.
        this.launcher = launcher;
        this.stateHolder = stateHolder;
        this.finishCodeReceiver = finishCodeReceiver;
        this.stateManager = stateManager;
        // The ToolsHolderProvider argument is kept as the PaylibNativeToolsHolder provider, so
        // get() reads the tools holder through it.
        this.toolsHolder = toolsHolder;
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
                stateHolder.get(),
                finishCodeReceiver.get(),
                stateManager.get(),
                toolsHolder.get(),
                loggerFactory.get(),
                deeplinkParser.get()
        );
    }
}
