package ru.melrano.sdakit.paylibnative.ui.di

import ru.melrano.sdakit.paylibdomain.api.deeplink.DeeplinkHandler
import ru.melrano.sdakit.paylibnative.api.analytics.CustomPaylibAnalytics
import ru.melrano.sdakit.paylibnative.api.config.PaylibNativeFeatureFlags

/**
 * Внешние зависимости paylibnative-paymethods
 */
internal interface PaylibNativePayMethodsDependencies {

    /**
     * Отправка аналитических событий
     */
    val customPaylibAnalytics: CustomPaylibAnalytics

    /**
     * Открывает deeplink.
     */
    val deeplinkHandler: DeeplinkHandler

    /**
     * Флаги функциональности SDK
     */
    val featureFlags: PaylibNativeFeatureFlags
}
