/*
 * Turns a flow of UI states into calls on a fragment. Each emitted value is routed by kind. For
 * kind 0, the value is cast to PageLoadUiState and the target to PageFragment, and each state
 * becomes one fragment action: loading, a first or appended page, an inflated empty or failure
 * view, or a load-more footer update. Equality and hashing both go through the value that
 * getFunctionReference builds from kind and target.
 */
package app.core

import android.net.ConnectivityManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torvenix.qingyi.R
import kotlinx.coroutines.flow.FlowCollector
import app.core.v2
import java.io.File

class EventCollector(
    val kind: Int,
    val target: Any,
) : FlowCollector<Any?> {

    /**
     * Only kind 0 has a branch, so values for any other kind are dropped. The casts throw
     * ClassCastException if the value or target has another type.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as PageLoadUiState
                val w = target as PageFragment
                when (state) {
                    PageLoadUiState.Loading -> w.showLoading()
                    is PageLoadUiState.Success -> w.onRefreshSuccess(true, state.items, state.hasMore)
                    PageLoadUiState.Empty -> {
                        w.refreshLayout?.n()
                        // Passing the page view's parent with attachToRoot false gives the
                        // inflated view that parent's layout params without attaching it, which
                        // leaves placement to showStateView.
                        if (!w.isDestroyed() && w.refreshLayout != null) {
                            val view = LayoutInflater.from(w)
                                .inflate(R.layout.view_default_page_no_data, w.pageView?.parent as ViewGroup, false)
                            w.showStateView(view)
                        }
                    }
                    is PageLoadUiState.Error -> {
                        w.refreshLayout?.o(0, false, null)
                        if (!w.isDestroyed() && w.pageView != null) {
                            val connectivityManager =
                                appContext().getSystemService("connectivity") as ConnectivityManager
                            // The network is checked when the error arrives. When no network is
                            // active, activeNetworkInfo is null and the offline layout is chosen.
                            val activeNetworkInfo = connectivityManager.activeNetworkInfo
                            // A connected network means the request itself failed; otherwise show the offline page
                            val view = if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                                LayoutInflater.from(w).inflate(
                                    R.layout.view_default_page_load_failure,
                                    w.pageView?.parent as ViewGroup,
                                    false
                                )
                            } else {
                                LayoutInflater.from(w).inflate(
                                    R.layout.view_default_page_net_work_error,
                                    w.pageView?.parent as ViewGroup,
                                    false
                                )
                            }
                            w.showStateView(view)
                            // Both failure layouts must contain this id, because the lookup result
                            // is used without a null check.
                            view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                                .setOnClickListener(PageClickListener(1, w))
                        }
                    }
                    is PageLoadUiState.Append -> w.onRefreshSuccess(false, state.items, state.hasMore)
                    // FinishRefresh passes false to endLoadMore on the load-more helper, if one
                    // exists.
                    PageLoadUiState.FinishRefresh -> w.loaderHolder?.loadMoreHelper()?.endLoadMore(false)
                    PageLoadUiState.ResetLoad -> w.loaderHolder?.loadMoreHelper()?.apply {
                        // The status is set to 3 and the footer row is redrawn only while the
                        // load-more footer is shown, so a hidden footer is left alone.
                        if (isLoadMoreShown()) {
                            loadStatus = 3
                            owner.adapter.refreshItem(loadMoreViewPosition())
                        }
                    }
                    // Idle needs no change to the UI.
                    PageLoadUiState.Idle -> {}
                }
            }
            // kind 1, the home screen's version answer, moved to HomeVersionCollector
            // kind 2, the Mine page's version answer, moved to AppVersionEventCollector
        }
    }

    // Function reference this collector stands for; equality and hashing go through it
    fun getFunctionReference(): v2 {
        // Kind 0 names renderPageLoadState on PageFragment. Every other kind names
        // renderAppVersionEvent on MineFragment. Both are bound to target.
        return when (kind) {
            0 -> v2(2, target, PageFragment::class.java, "renderPageLoadState", "renderPageLoadState(Lcom/torvenix/translation/common/PageLoadUiState;)V", 4)
            else -> v2(2, target, MineFragment::class.java, "renderAppVersionEvent", "renderAppVersionEvent(Lcom/torvenix/translation/common/feature/vm/AppVersionEvent;)V", 4)
        }
    }

    /**
     * Any two EventCollectors compare equal exactly when their function references are equal, so
     * kind and target count only through what getFunctionReference builds.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is FlowCollector<*> && other is EventCollector && getFunctionReference() == other.getFunctionReference()
            else -> other is FlowCollector<*> && other is EventCollector && getFunctionReference() == other.getFunctionReference()
        }
    }

    /**
     * This hashes the same reference that equals compares, which keeps hashing consistent with
     * equality.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> getFunctionReference().hashCode()
            else -> getFunctionReference().hashCode()
        }
    }
}
