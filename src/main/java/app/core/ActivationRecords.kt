/*
 * The membership activation records (ActivationRecordActivity): the view model that pages
 * GET api/platform/v2/member/activation-record, the row adapter, and the listener that both
 * the pull-to-refresh and the list's auto load call.
 */
package app.core

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.torvenix.qingyi.R
import com.torvenix.translation.common.bean.SubscriptionHistoryEntity
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.data.network.safeApiCall
import com.torvenix.translation.common.feature.ui.ActivationRecordActivity
import kotlinx.coroutines.launch

class ActivationRecordViewModel : ViewModel() {
    var page = 0
        private set

    /** The first page again, or the next one; a full page means there may be more. */
    suspend fun load(first: Boolean): ApiResult<List<SubscriptionHistoryEntity>> {
        val next = if (first) 1 else page + 1
        val params: MutableMap<String, Any> = PublicParamsUtils.getPublicNewParams()
        params["page"] = next
        params["pageSize"] = PAGE_SIZE
        val result = safeApiCall { NetworkRuntime.accountApiService().getSubscriptionHistory(params) }
        return when (result) {
            is ApiResult.Success -> {
                page = next
                ApiResult.Success(result.data.orEmpty(), result.response)
            }
            is ApiResult.Failure -> result
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}

class ActivationRecordAdapter(layoutRes: Int) : PagedAdapter<SubscriptionHistoryEntity>(layoutRes) {
    override fun bind(view: View, item: SubscriptionHistoryEntity) {
        view.findViewById<TextView>(R.id.tv_record_type).text = item.typeStr.orEmpty()
        view.findViewById<TextView>(R.id.tv_record_time).text = item.createTime.orEmpty()
        view.findViewById<TextView>(R.id.tv_record_valid_end).text =
            view.context.getString(R.string.profile_record_valid_end_template, item.validEndTimeStr.orEmpty())
        view.findViewById<TextView>(R.id.tv_record_amount).text =
            view.context.getString(R.string.profile_pay_amount_main_template, item.amountStr.orEmpty())
    }
}

class ActivationRecordListener(private val activity: ActivationRecordActivity) : OnRefreshListener, PagingListener {
    override fun onRefresh(refreshLayout: RefreshLayout) = onRefreshPage()

    override fun onRefreshPage() = load(true)

    override fun onLoadMorePage() = load(false)

    private fun load(first: Boolean) {
        activity.lifecycleScope.launch {
            val result = activity.viewModel.load(first)
            activity.refreshLayout?.finishRefresh()
            val adapter = activity.adapter as ActivationRecordAdapter
            when (result) {
                is ApiResult.Success ->
                    adapter.setPage(first, result.data, result.data.size >= ActivationRecordViewModel.PAGE_SIZE)
                is ApiResult.Failure -> {
                    adapter.setPage(first, emptyList(), false)
                    Toast.makeText(activity, result.error.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
