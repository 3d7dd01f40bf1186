/*
 * The WebView helpers of the profile, pay and member-centre pages: the back-press callbacks, the
 * WebViewClients that hide the progress bar when a page has loaded, and the WebChromeClients that
 * show the load progress. The int that callers pass is the kind of the screen they serve.
 */
package app.core

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import com.torvenix.translation.common.feature.ui.NativeWebViewActivity
import com.torvenix.translation.common.feature.ui.PayWebViewActivity
import com.torvenix.translation.common.feature.ui.ProfileWebViewActivity
import com.torvenix.translation.common.feature.ui.VipCenterWebViewActivity

/** System back: 3 pay page, 4 profile page (WebView history first, then finish); 5 member centre (its own back). */
class HistoryItem(private val activity: Activity, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            5 -> (activity as VipCenterWebViewActivity).handleBack()
            else -> {
                val webView = when (activity) {
                    is PayWebViewActivity -> (activity.binding as PayWebViewBinding).webView
                    else -> ((activity as ProfileWebViewActivity).binding as ProfileWebViewBinding).webView
                }
                if (webView.canGoBack()) webView.goBack() else activity.finish()
            }
        }
    }
}

/** Hides the page's progress bar once a page has finished loading (1 pay page, 2 profile page). */
class AppWebViewClient(private val activity: Activity, private val kind: Int) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val progressBar = when (activity) {
            is PayWebViewActivity -> (activity.binding as? PayWebViewBinding)?.progressBar
            is ProfileWebViewActivity -> (activity.binding as? ProfileWebViewBinding)?.progressBar
            else -> null
        }
        progressBar?.visibility = View.GONE
    }
}

/** NativeWebViewActivity's client: the progress bar goes when the page has loaded. */
class NativeWebClient(private val activity: NativeWebViewActivity, private val kind: Int) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        (activity.binding as? ActivityNativeWebViewBinding)?.progressBar?.visibility = View.GONE
    }
}

/** Shows the load progress in the pay page's progress bar (the WebView's sibling). */
class ProgressChromeClient(private val kind: Int) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        val progressBar = (view.parent as? android.view.ViewGroup)?.let { findProgressBar(it) } ?: return
        progressBar.progress = newProgress
        progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
    }

    private fun findProgressBar(group: android.view.ViewGroup): ProgressBar? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is ProgressBar) return child
        }
        return null
    }
}

/** The member centre's chrome client: progress into the activity's progress bar. */
class VipWebChromeClient(private val kind: Int) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        val activity = view.context as? VipCenterWebViewActivity ?: return
        val progressBar = (activity.binding as? ActivityVipCenterWebviewBinding)?.progressBar ?: return
        progressBar.progress = newProgress
    }
}

/** The member centre's client: the progress bar shows from the start of a load to its end. */
class VipWebViewClient(private val activity: VipCenterWebViewActivity, private val kind: Int) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.loadStartTime = System.currentTimeMillis()
        (activity.binding as? ActivityVipCenterWebviewBinding)?.progressBar?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        (activity.binding as? ActivityVipCenterWebviewBinding)?.progressBar?.visibility = View.GONE
    }
}
