/*
 * Builds the pay-order query from the host payment screen and the chosen channel, asks
 * PayOrderRepository for an order, and opens the returned pay URL. The URL goes either to an
 * external viewer or to PayWebViewActivity, depending on host.pendingText. The host finishes only
 * after a non-blank URL is launched. A blank URL or a failed query leaves it open and shows a
 * toast. Once the result is handled, the loading view is hidden whichever branch ran.
 */
package app.core

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.data.user.JokePayChannelInfo
import com.torvenix.translation.common.data.user.SdkPayOrderInfo
import com.torvenix.translation.common.feature.ui.PayChannelActivity
import com.torvenix.translation.common.feature.ui.PayWebViewActivity
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 拉支付链接流程：构造请求参数 → 查询支付链接 → 按回传的支付链接跳转（Xsolla 用系统浏览器，其他渠道用 [PayWebViewActivity]）。
 */
class PayOrderStarter(
    private val host: PayChannelActivity,
    private val channelInfo: JokePayChannelInfo,
) {

    suspend fun start() {
        // Starts from the map returned by PublicParamsUtils and adds the order fields in place,
        // all as strings.
        val params = PublicParamsUtils.getPublicNoUUIDParamsString(host).apply {
            this["type"] = host.payType.toString()
            this["channelId"] = channelInfo.id.toString()
            this["packageName"] = host.packageName
            // The amount is sent as a whole count of hundredths, truncated toward zero, so 12.349
            // becomes 1234 and 0.009 becomes 0.
            this["totalAmount"] = host.totalAmount
                .multiply(BigDecimal(100))
                .setScale(0, RoundingMode.DOWN)
                .toLong()
                .toString()
            this["memberId"] = host.memberId.toString()
        }
        when (val result = PayOrderRepository.queryPayOrder(params)) {
            is ApiResult.Success -> {
                // A null data object and a null payUrl both become an empty string, so both take
                // the blank-URL branch.
                val sdk = result.data as SdkPayOrderInfo?
                val payUrl = sdk?.payUrl.orEmpty()
                if (payUrl.isBlank()) {
                    Toast.makeText(host, R.string.profile_pay_url_empty, Toast.LENGTH_SHORT).show()
                } else {
                    // Xsolla 渠道用系统浏览器打开，其他渠道用 WebView 页面打开。
                    if (host.pendingText == "Xsolla") {
                        // ACTION_VIEW with the parsed URL lets the system choose the app that
                        // opens the link.
                        host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)))
                    } else {
                        host.startActivity(
                            Intent(host, PayWebViewActivity::class.java)
                                .putExtra("extra_url", payUrl),
                        )
                    }
                    // The channel screen closes only once a payment page has been launched.
                    host.finish()
                }
            }
            is ApiResult.Failure -> {
                // The failure message is shown as given, with no retry.
                Toast.makeText(host, result.error.message, Toast.LENGTH_SHORT).show()
            }
        }
        (host.binding as PayChannelBinding).progressBar.visibility = View.GONE
    }
}
