/*
 * Hosts a WebView that loads the payment page given by the "extra_url" extra. createBinding finds
 * the back button, progress bar and WebView. setupViews wires back handling and allows cookies,
 * including third-party ones. It also enables JavaScript and DOM storage, attaches the chrome and
 * page clients, exposes PayJsBridge to page scripts as "obj", and then loads the URL. onDestroy
 * reverses that setup in order and then destroys the WebView.
 */
package com.torvenix.translation.common.feature.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.torvenix.qingyi.R
import app.core.AppWebViewClient
import app.core.BaseBindingActivity
import app.core.HistoryItem
import app.core.PayJsBridge
import app.core.PayWebViewBinding
import app.core.ProgressChromeClient
import androidx.viewbinding.ViewBindings

class PayWebViewActivity : BaseBindingActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_pay_webview, null, false)
        // missingId is moved forward before each lookup, so the exception names the first view
        // that is absent.
        var missingId = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<android.view.View>(view, R.id.btn_back) as AppCompatImageButton?
        if (btnBack != null) {
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<android.view.View>(view, R.id.progress_bar) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.web_view
                val webView = ViewBindings.findChildViewById<android.view.View>(view, R.id.web_view) as WebView?
                if (webView != null) {
                    // The layout root must be a LinearLayout for this cast to succeed.
                    return PayWebViewBinding(view as LinearLayout, btnBack, progressBar, webView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        val b = binding as PayWebViewBinding

        b.btnBack.setOnClickListener { finish() }
        // The callback is registered with this activity as lifecycle owner, so the dispatcher
        // drops it when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, HistoryItem(this, 3))

        val webView = b.webView
        val cm = CookieManager.getInstance()
        cm.setAcceptCookie(true)
        cm.setAcceptThirdPartyCookies(webView, true)
        webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            // With LOAD_NO_CACHE, each load goes to the network instead of the HTTP cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
        }
        webView.webChromeClient = ProgressChromeClient(0)
        webView.webViewClient = AppWebViewClient(this, 1)
        // Page JavaScript reaches PayJsBridge through the global name "obj", and onDestroy removes
        // that same name.
        webView.addJavascriptInterface(PayJsBridge(this), "obj")
        val url = intent.getStringExtra("extra_url").orEmpty()
        // A blank or missing URL leaves the WebView empty and the progress bar hidden, and the
        // activity stays open.
        if (url.isNotBlank()) {
            b.progressBar.isVisible = true
            b.webView.loadUrl(url)
        }
    }

    override fun onDestroy() {
        val b = binding as PayWebViewBinding
        // Loading is stopped and the bridge and clients are detached before destroy, so no page
        // callbacks reach this activity after it is torn down.
        b.webView.stopLoading()
        b.webView.removeJavascriptInterface("obj")
        b.webView.webChromeClient = null
        b.webView.webViewClient = android.webkit.WebViewClient()
        b.webView.destroy()
        super.onDestroy()
    }
}
