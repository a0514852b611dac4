/*
 * Adapts a Kotlin lambda to the Yandex SDK initialization listener, running it when the SDK
 * reports initialization complete.
 */
package com.bridania.pedometer.ads

import com.yandex.mobile.ads.common.InitializationListener

class FlavorInitializerListener(val onInit: () -> Unit) : InitializationListener {
    override fun onInitializationCompleted() {
        onInit.invoke()
    }
}
