/*
 * Shows the URL from extra_url in a WebView under the title from extra_title, and finishes at once
 * when the URL is blank. setupViews wires back handling, cookies and WebView settings before the
 * load starts. onDestroy stops the WebView, detaches its clients and destroys it.
 */
package com.torvenix.translation.common.feature.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.addCallback
import com.torvenix.qingyi.R
import app.core.ActivityNativeWebViewBinding
import app.core.BaseBindingActivity
import app.core.NativeWebClient
import androidx.viewbinding.ViewBinding

class NativeWebViewActivity : BaseBindingActivity() {
    private val views: ActivityNativeWebViewBinding
        get() = binding as ActivityNativeWebViewBinding

    override fun createBinding(inflater: LayoutInflater): ViewBinding = ActivityNativeWebViewBinding.inflate(inflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        views.btnBack.setOnClickListener { finish() }
        views.tvTitle.text = intent.getStringExtra("extra_title").orEmpty()
        // System back walks the WebView's history first and finishes only when none is left; the
        // toolbar button always finishes.
        onBackPressedDispatcher.addCallback(this) {
            if (views.webView.canGoBack()) {
                views.webView.goBack()
            } else {
                finish()
            }
        }

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are accepted for this WebView only.
        cookieManager.setAcceptThirdPartyCookies(views.webView, true)
        val settings = views.webView.settings
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // LOAD_NO_CACHE makes every load go to the network instead of the cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // A wide viewport with overview mode honours the page's viewport tag and zooms out to fit
        // the screen width, while zoom stays disabled.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        views.webView.webChromeClient = WebChromeClient()
        views.webView.webViewClient = NativeWebClient(this, 0)

        val url = intent.getStringExtra("extra_url").orEmpty()
        // A missing extra becomes empty through orEmpty, so it and a whitespace-only URL both end
        // here.
        if (url.isBlank()) {
            Toast.makeText(this, R.string.profile_web_url_empty, Toast.LENGTH_SHORT).show()
            finish()
        } else {
            views.progressBar.visibility = View.VISIBLE
            views.webView.loadUrl(url)
        }
    }

    override fun onDestroy() {
        // Loading is stopped and the clients detached before destroy; NativeWebClient is swapped
        // for a plain WebViewClient so it gets no further callbacks.
        views.webView.stopLoading()
        views.webView.webChromeClient = null
        views.webView.webViewClient = WebViewClient()
        views.webView.destroy()
        super.onDestroy()
    }
}
