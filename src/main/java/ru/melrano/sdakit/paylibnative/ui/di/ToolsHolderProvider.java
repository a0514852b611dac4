package ru.melrano.sdakit.paylibnative.ui.di;

import javax.inject.Provider;

/**
 * Hands the sheet's shared dependencies to the launcher, which builds the screens' graph from them.
 */
public final class ToolsHolderProvider implements Provider {

    public final PaylibNativeToolsHolder toolsHolder;

    public ToolsHolderProvider(PaylibNativeToolsHolder toolsHolder) {
        this.toolsHolder = toolsHolder;
    }

    @Override
    public final Object get() {
        // Always returns the holder passed in, so every launcher built from it shares one set of
        // dependencies.
        return toolsHolder;
    }
}
