/*
 * Hosts the web payment form in a web view that loads the action link from the view model's state.
 * A navigation to an address outside http or https tells the view model the form is done. The
 * start params decide whether the view model uses a ready URL or asks for a new link.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.webpayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pedometer.nogps.R
import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer
import ru.melrano.sdakit.paylibnative.ui.screens.observe
import ru.melrano.sdakit.paylibnative.ui.screens.screenViewModel
import ru.melrano.sdakit.paylibnative.ui.screens.startParams
import ru.melrano.sdakit.paylibnative.ui.utils.ext.setClickListener
import android.webkit.WebView
import android.webkit.WebViewClient
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.ui.screens.webpayment.viewobjects.WebScreenStartParams
import ru.melrano.sdakit.paylibnetwork.api.domain.WebViewCertificateVerifier

/**
 * The web payment form: the backend's payment page in a web view; leaving the page for the app's
 * return link ends the form.
 */
internal class WebPaymentFragment(
    private val internalDi: InternalDiContainer,
    private val common: CommonDependencies,
    private val certificateVerifier: WebViewCertificateVerifier,
    loggerFactory: PaylibLoggerFactory
) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        inflater.inflate(R.layout.paylib_native_web, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = screenViewModel<WebPaymentViewModel>(internalDi)
        val webView = view.findViewById<WebView>(R.id.web_view)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Any URL starting with http, https included, returns false so the web view loads
                // it itself. Any other scheme is not loaded and ends the form instead.
                if (url.startsWith("http")) return false
                viewModel.onFormFinished()
                return true
            }
        }
        val params = startParams<WebScreenStartParams>()
        // Skipped on restore from saved state. Without start params the card is not saved and the
        // URL is null, so the view model asks the backend for a link.
        if (savedInstanceState == null) viewModel.start(params?.isCardShouldBeSaved ?: false, params?.paymentUrl)
        // Comparing with the current URL keeps a repeated state from reloading the page already
        // shown.
        observe(viewModel.getStateFlow()) { state -> state.actionLink?.let { if (webView.url != it) webView.loadUrl(it) } }
    }
}
