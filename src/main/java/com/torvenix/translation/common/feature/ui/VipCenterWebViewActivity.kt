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
import com.torvenix.translation.common.data.network.PublicParamsUtils

import core.ActivityVipCenterWebviewBinding
import app.core.BaseBindingActivity
import app.core.HistoryItem
import core.StringUtils
import core.ViewFinder
import core.VipWebChromeClient
import app.core.VipWebJsBridge
import core.VipWebViewClient

class VipCenterWebViewActivity : BaseBindingActivity<ActivityVipCenterWebviewBinding>() {

    val webViews = mutableListOf<WebView>()
    var closeRequested = false
    var loadStartTime: Long = 0L
    /** 标记 WebView 是否被关闭或切换 */
    var webViewSwitched = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun createBinding(inflater: LayoutInflater): ActivityVipCenterWebviewBinding {
        val view = inflater.inflate(R.layout.activity_vip_center_webview, null, false)
        var missingId = R.id.btn_back
        val btnBack = ViewFinder.find(R.id.btn_back, view) as AppCompatImageButton?
        if (btnBack != null) {
            missingId = R.id.btn_right
            val btnRight = ViewFinder.find(R.id.btn_right, view) as AppCompatTextView?
            if (btnRight != null) {
                missingId = R.id.content_panel
                val contentPanel = ViewFinder.find(R.id.content_panel, view) as FrameLayout?
                if (contentPanel != null) {
                    missingId = R.id.progress_bar
                    val progressBar = ViewFinder.find(R.id.progress_bar, view) as ProgressBar?
                    if (progressBar != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewFinder.find(R.id.tv_title, view) as AppCompatTextView?
                        if (tvTitle != null) {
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
        binding.btnBack.setOnClickListener({ closeCurrentWebView() })
        binding.btnRight.visibility = View.GONE
        binding.btnRight.setOnClickListener({ closeCurrentWebView() })

        onBackPressedDispatcher.addCallback(this, HistoryItem(this, 5))

        val webView = createWebView()
        webViews.add(webView)
        binding.contentPanel.addView(webView)

        val url: String = intent.getStringExtra("extra_url") ?: ""
        val loadUrl = if (StringUtils.isEmpty(url)) {
            String.format(
                "https://h5.memberhub.example/h5/translation/memberCenter?statisticsNo=%s",
                PublicParamsUtils.getTjId(this)
            )
        } else {
            url
        }
        Log.d("", "会员中心加载地址: $loadUrl")

        // 开始加载时显示进度条
        binding.progressBar.visibility = View.VISIBLE
        loadStartTime = System.currentTimeMillis()
        webViews.lastOrNull()?.loadUrl(loadUrl)
    }

    fun closeCurrentWebView() {
        if (webViews.size > 1) {
            val removeIndex = webViews.lastIndex
            val webViewToRemove = webViews.removeAt(removeIndex)
            binding.contentPanel.removeView(webViewToRemove)
            destroyWebView(webViewToRemove)
            webViews.lastOrNull()?.loadUrl("javascript:appWebViewShow()")
            webViewSwitched = true
        } else {
            handleBack()
        }
    }

    fun createWebView(): WebView {
        return WebView(this).apply webView@{
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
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
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            webChromeClient = VipWebChromeClient(1)
            webViewClient = VipWebViewClient(this@VipCenterWebViewActivity, 3)
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            addJavascriptInterface(VipWebJsBridge(this@VipCenterWebViewActivity), "obj")
        }
    }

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

    override fun onDestroy() {
        webViews.forEach { webView ->
            destroyWebView(webView)
        }
        webViews.clear()
        binding.contentPanel.removeAllViews()
        super.onDestroy()
    }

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
        val currentWebView = webViews.lastOrNull() ?: return
        // 返回页面时调用 H5 的 webRefresh 与 appWebViewShow
        currentWebView.loadUrl("javascript:webRefresh()")
        currentWebView.loadUrl("javascript:appWebViewShow()")
    }
}
