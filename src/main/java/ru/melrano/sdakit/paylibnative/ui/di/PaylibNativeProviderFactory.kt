package ru.melrano.sdakit.paylibnative.ui.di

import com.yandex.div.core.DivConfiguration

import dagger.internal.Factory

import javax.inject.Provider

import ru.melrano.sdakit.paylibnative.ui.config.PaylibNativeDependenciesWrapper

public class PaylibNativeProviderFactory(
    private val kind: Int,
    private val source: Any
) : Factory<Any?> {
    // kind selects which of the merged providers is served
    public override fun `get`(): Any? {
        // Every kind other than 0 casts source to DivConfiguration. An id with a non-matching
        // source throws ClassCastException.
        return when (kind) {
            0 -> {
                val paylibNativeDependenciesWrapper =
                    (source as Provider<*>).get() as PaylibNativeDependenciesWrapper
                // Branch 0 provides the configuration mode.
                paylibNativeDependenciesWrapper.configMode
            }
            else -> (source as DivConfiguration).mViewPoolProfilingEnabled
        }
    }
}
