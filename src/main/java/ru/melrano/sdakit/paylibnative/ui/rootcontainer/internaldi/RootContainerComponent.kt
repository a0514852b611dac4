package ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi

/**
 * The dependency graph of one shown sheet: its screens' factories and view models
 * (RootContainerComponentImpl); ScreenFragmentFactory builds the screens from it.
 */
internal interface RootContainerComponent
