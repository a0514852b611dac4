package ru.melrano.sdakit.paylibpayment.domain.network.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * A helper class for checking network connectivity.
 *
 * @constructor Creates a new instance of `ConnectivityChecker` with the provided `Context`.
 * @param appContext The application context used to access system services.
 */
public class ConnectivityChecker(
    appContext: Context,
) {
    /**
     * HTTP client and request for probing a specific host.
     */
    public val probe: ProbeConfig = ProbeConfig()

    /**
     * The cast is unchecked; a context whose connectivity service lookup yields null fails here at
     * construction time.
     */
    public val connectivity: ConnectivityHolder =
        ConnectivityHolder(appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    /**
     * Checks whether any network uses cellular or Wi-Fi transport and has the
     * `NET_CAPABILITY_INTERNET` capability.
     *
     * @return `true` if such a network exists, `false` otherwise.
     */
    public fun hasInternetConnection(): Boolean {
        // Only the transport types are checked, not validation, so Wi-Fi behind a captive portal
        // still reports true here; the probe request covers that case.
        val hasInternetCapability = connectivity.manager.allNetworks.any { network ->
            val capabilities = connectivity.manager.getNetworkCapabilities(network)
            // A null capabilities object, which a network that has just disconnected can return,
            // counts as no connection instead of throwing.
            capabilities?.run {
                (hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) &&
                        hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } ?: false
        }

        // An empty network list makes any() return false.
        return hasInternetCapability
    }

    /**
     * A wrapper class for holding a [ConnectivityManager] instance.
     *
     * @property manager The [ConnectivityManager] instance that provides access to the device's connectivity status.
     */
    public class ConnectivityHolder(
        public val manager: ConnectivityManager,
    )

    /**
     * Configuration class for probing a specific host.
     *
     * The [ProbeConfig] class sets up an HTTP client with a call timeout and a request
     * to a predefined URL.
     */
    public class ProbeConfig {

        /**
         * The [OkHttpClient] instance used to make the HTTP request.
         */
        public val client: OkHttpClient = OkHttpClient.Builder()
            .callTimeout(2500, TimeUnit.MILLISECONDS)
            .build()

        /**
         * The HTTP request that targets the probed host.
         */
        public val request: Request = Request.Builder()
            .url("https://clients3.google.com/generate_204")
            .build()
    }
}
