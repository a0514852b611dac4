/*
 * Declares the start-parameter type and requires every implementation to be Parcelable.
 */
package ru.melrano.sdakit.paylibnative.ui.common.startparams

import android.os.Parcelable

public interface StartParams : Parcelable
