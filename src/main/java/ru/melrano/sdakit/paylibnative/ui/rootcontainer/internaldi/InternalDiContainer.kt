package ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi

import androidx.lifecycle.ViewModelProvider

/** Makes the view models of the sheet's screens. */
internal interface InternalDiContainer : ViewModelProvider.Factory
