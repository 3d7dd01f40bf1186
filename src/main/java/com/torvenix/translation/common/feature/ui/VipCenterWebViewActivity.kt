/*
 * Runs a member-center web page inside a stack of WebViews. setupViews builds the first WebView,
 * adds it to content_panel and loads either the extra_url intent extra or a default member-center
 * address built from the resolved H5 domain and a statistics id. The webViews list is the shared
 * stack, and its last entry is the visible page. Both header buttons call closeCurrentWebView,
 * which either pops the top WebView or defers to handleBack, and every removed WebView goes
 * through destroyWebView. On each resume the top page is asked to refresh through two JavaScript
 * calls.
 */
package com.torvenix.translation.common.feature.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.NetworkDomainResolver
import com.torvenix.translation.common.data.network.PublicParamsUtils
import app.core.UrlUtils

import app.core.ActivityVipCenterWebviewBinding
import app.core.BaseBindingActivity
import app.core.HistoryItem
import androidx.viewbinding.ViewBindings
import app.core.VipWebChromeClient
import app.core.VipWebJsBridge
import app.core.VipWebViewClient

class VipCenterWebViewActivity : BaseBindingActivity() {

    /**
     * Stack of open WebViews, where the last element is the one shown and the target of loads,
     * back handling and resume calls; onDestroy empties it.
     */
    @JvmField val webViews = arrayListOf<WebView>()
    var closeRequested = false
    /**
     * Wall-clock millis taken just before the first page load.
     */
    var loadStartTime: Long = 0L
    /** 标记 WebView 是否被关闭或切换 */
    @JvmField var webViewSwitched = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Inflates the layout without a parent and checks the five child views in a fixed order.
     * missingId always holds the id being checked, so the first absent view names the resource in
     * the thrown NullPointerException.
     */
    override fun createBinding(inflater: LayoutInflater): ActivityVipCenterWebviewBinding {
        val view = inflater.inflate(R.layout.activity_vip_center_webview, null, false)
        var missingId = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btn_back) as AppCompatImageButton?
        if (btnBack != null) {
            missingId = R.id.btn_right
            val btnRight = ViewBindings.findChildViewById<View>(view, R.id.btn_right) as AppCompatTextView?
            if (btnRight != null) {
                missingId = R.id.content_panel
                val contentPanel = ViewBindings.findChildViewById<View>(view, R.id.content_panel) as FrameLayout?
                if (contentPanel != null) {
                    missingId = R.id.progress_bar
                    val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progress_bar) as ProgressBar?
                    if (progressBar != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as AppCompatTextView?
                        if (tvTitle != null) {
                            // The root is cast to LinearLayoutCompat, so a layout with any other
                            // root type throws ClassCastException here.
                            return ActivityVipCenterWebviewBinding(
                                view as LinearLayoutCompat,
                                btnBack,
                                btnRight,
                                contentPanel,
                                progressBar,
                                tvTitle
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        (binding as ActivityVipCenterWebviewBinding).btnBack.setOnClickListener({ closeCurrentWebView() })
        (binding as ActivityVipCenterWebviewBinding).btnRight.visibility = View.GONE
        (binding as ActivityVipCenterWebviewBinding).btnRight.setOnClickListener({ closeCurrentWebView() })

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, HistoryItem(this, 5))

        val webView = createWebView()
        webViews.add(webView)
        (binding as ActivityVipCenterWebviewBinding).contentPanel.addView(webView)

        // A missing extra and an empty one both fall back to the default member-center address.
        val url: String = intent.getStringExtra("extra_url") ?: ""
        val loadUrl = if (url.isEmpty()) {
            // The %s in the joined path is filled with the statistics id from
            // PublicParamsUtils.getTjId.
            String.format(
                UrlUtils.join(NetworkDomainResolver.resolveBamenH5Domain(), "h5/translation/memberCenter?statisticsNo=%s"),
                PublicParamsUtils.getTjId(this)
            )
        } else {
            url
        }
        Log.d("", "会员中心加载地址: $loadUrl")

        // 开始加载时显示进度条
        (binding as ActivityVipCenterWebviewBinding).progressBar.visibility = View.VISIBLE
        loadStartTime = System.currentTimeMillis()
        // The WebView added above is the last element, so the first page loads into it.
        webViews.lastOrNull()?.loadUrl(loadUrl)
    }

    /**
     * With two or more WebViews, the top one is removed from the list and the panel, destroyed,
     * and the one beneath runs appWebViewShow. With only one, control passes to handleBack.
     * Example: with three pages open, one call leaves two and notifies the second.
     */
    fun closeCurrentWebView() {
        if (webViews.size > 1) {
            val removeIndex = webViews.lastIndex
            val webViewToRemove = webViews.removeAt(removeIndex)
            (binding as ActivityVipCenterWebviewBinding).contentPanel.removeView(webViewToRemove)
            // Removed from the panel before destroy, so the view tree never holds a destroyed
            // WebView.
            destroyWebView(webViewToRemove)
            webViews.lastOrNull()?.loadUrl("javascript:appWebViewShow()")
            webViewSwitched = true
        } else {
            handleBack()
        }
    }

    /**
     * Builds a full-size WebView with JavaScript, DOM storage, no-cache loading, zoom off, text
     * zoom fixed at 100 and mixed content refused. The bridge is exposed to pages as "obj", and
     * destroyWebView removes it under that same name, so the two strings must match.
     */
    fun createWebView(): WebView {
        return WebView(this).apply webView@{
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // CookieManager is a process-wide singleton, so accepting cookies applies to all
            // WebViews, while third-party acceptance is set per WebView.
            CookieManager.getInstance().apply {
                setAcceptCookie(true)
                setAcceptThirdPartyCookies(this@webView, true)
            }
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                useWideViewPort = true
                loadWithOverviewMode = true
                pluginState = WebSettings.PluginState.ON
                loadsImagesAutomatically = true
                blockNetworkImage = false
                setTextZoom(100)
                setSupportZoom(false)
                setSupportMultipleWindows(false)
                builtInZoomControls = false
                displayZoomControls = false
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            webChromeClient = VipWebChromeClient(1)
            webViewClient = VipWebViewClient(this@VipCenterWebViewActivity, 3)
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            addJavascriptInterface(VipWebJsBridge(this@VipCenterWebViewActivity), "obj")
        }
    }

    /**
     * Pops a stacked WebView first, then steps back in the top page's history, and finishes only
     * when neither is possible. closeCurrentWebView calls back here only when one WebView is left,
     * and this calls it only when more than one is, so the two never loop.
     */
    fun handleBack() {
        webViewSwitched = true
        val webView = webViews.lastOrNull()
        when {
            webViews.size > 1 -> closeCurrentWebView()
            webView?.canGoBack() == true -> webView.goBack()
            closeRequested -> finish()
            else -> finish()
        }
    }

    /**
     * Destroys each remaining WebView, then empties the list and the panel before the base class
     * tears down.
     */
    override fun onDestroy() {
        webViews.forEach { webView ->
            destroyWebView(webView)
        }
        webViews.clear()
        (binding as ActivityVipCenterWebviewBinding).contentPanel.removeAllViews()
        super.onDestroy()
    }

    /**
     * Stops loading, detaches the clients and the obj bridge, clears history and destroys the
     * WebView. runCatching swallows exceptions, so a failure on one WebView does not stop the rest
     * of onDestroy's loop. Do not use the WebView afterwards.
     */
    fun destroyWebView(webView: WebView) {
        runCatching {
            webView.stopLoading()
            webView.webChromeClient = null
            webView.webViewClient = WebViewClient()
            webView.removeJavascriptInterface("obj")
            webView.removeAllViews()
            webView.clearHistory()
            webView.destroy()
        }
    }

    override fun onResume() {
        super.onResume()
        // Returns without doing anything when no WebView exists.
        val currentWebView = webViews.lastOrNull() ?: return
        // 返回页面时调用 H5 的 webRefresh 与 appWebViewShow
        currentWebView.loadUrl("javascript:webRefresh()")
        currentWebView.loadUrl("javascript:appWebViewShow()")
    }
}
