/*
 * Shows a titled web page taken from the "extra_title" and "extra_url" extras. The WebView allows
 * cookies and has JavaScript and DOM storage enabled, and ProfileJsBridge is exposed to the page
 * as "obj". The binding comes from ProfileWebViewBinding.inflate rather than from the manual view
 * lookups used in the other screens. A blank URL shows a toast and closes the screen instead of
 * loading anything. onDestroy detaches the clients and the bridge before destroying the WebView.
 */
package com.torvenix.translation.common.feature.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.torvenix.qingyi.R
import app.core.AppWebViewClient
import app.core.BaseBindingActivity
import app.core.HistoryItem
import app.core.ProfileJsBridge
import app.core.ProfileWebViewBinding

class ProfileWebViewActivity : BaseBindingActivity() {

    override fun createBinding(inflater: LayoutInflater): ViewBinding = ProfileWebViewBinding.inflate(inflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        val b = binding as ProfileWebViewBinding

        b.btnBack.setOnClickListener { finish() }
        b.tvTitle.text = intent.getStringExtra("extra_title").orEmpty()
        onBackPressedDispatcher.addCallback(this, HistoryItem(this, 4))

        val webView = b.webView
        val cm = CookieManager.getInstance()
        cm.setAcceptCookie(true)
        cm.setAcceptThirdPartyCookies(webView, true)

        val webSettings = webView.settings
        webSettings.apply {
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            // Together with setSupportZoom(false), turning off the built-in and on-screen zoom
            // controls keeps the page from being zoomed.
            builtInZoomControls = false
            displayZoomControls = false
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        }

        webView.webChromeClient = WebChromeClient()

        webView.webViewClient = AppWebViewClient(this, 2)

        webView.addJavascriptInterface(ProfileJsBridge(this), "obj")

        val url = intent.getStringExtra("extra_url").orEmpty()
        // A missing extra becomes "" through orEmpty, so both a missing and a whitespace-only URL
        // take this branch.
        if (url.isBlank()) {
            Toast.makeText(this, R.string.profile_web_url_empty, Toast.LENGTH_SHORT).show()
            // finish is called from inside setupViews, so the activity closes without loading a
            // page.
            finish()
        } else {
            b.progressBar.isVisible = true
            b.webView.loadUrl(url)
        }
    }

    override fun onDestroy() {
        val b = binding as ProfileWebViewBinding
        // Loading is stopped and the clients and bridge are detached before destroy, so the page
        // can no longer call into this activity.
        b.webView.stopLoading()
        b.webView.webChromeClient = null
        b.webView.webViewClient = android.webkit.WebViewClient()
        b.webView.removeJavascriptInterface("obj")
        b.webView.destroy()
        super.onDestroy()
    }
}
