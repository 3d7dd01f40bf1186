/*
 * Shows the amount due and a list of payment channels, and starts an order when a channel row is
 * clicked. createBinding inflates the layout and looks up each required view. setupViews reads the
 * intent extras into payType, totalAmount and memberId, splits the formatted amount into a whole
 * part and a fractional part for two text views, and launches PayChannelLauncher in the lifecycle
 * scope with the progress bar showing. The adapter calls pay for each row click. pay stores the
 * channel's identification in pendingText before PayOrderStarter is launched, so the value is
 * already set when the order starts.
 */
package com.torvenix.translation.common.feature.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torvenix.qingyi.R
import app.core.BaseBindingActivity
import app.core.MultiTypeListAdapter
import app.core.PayChannelBinding
import app.core.PayChannelLauncher
import androidx.viewbinding.ViewBindings
import app.core.PayOrderStarter
import com.torvenix.translation.common.data.user.JokePayChannelInfo
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class PayChannelActivity : BaseBindingActivity() {

    /**
     * Read from the "type" int extra in setupViews. It stays 0 (DEFAULT_VALUE) when the extra is
     * absent.
     */
    var payType = 0

    /**
     * Parsed from the "totalAmount" string extra. A missing or non-numeric value gives ZERO
     * instead of throwing.
     */
    var totalAmount: BigDecimal = BigDecimal.ZERO

    /**
     * Parsed from the "memberId" string extra. Absent or non-numeric text gives 0.
     */
    var memberId = 0L

    private var orderId = ""

    /** The chosen channel's identification (PayOrderStarter sends "Xsolla" to the browser). */
    var pendingText = ""

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Each row click is passed to pay with that row's channel info.
     */
    val payAdapter = MultiTypeListAdapter(::pay)

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_pay_channel, null, false)
        // missingId is moved forward before each lookup, so when a lookup returns null it names
        // the view that was not found in the exception below.
        var missingId = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btn_back) as AppCompatImageButton?
        if (btnBack != null) {
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progress_bar) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recycler_view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.tv_amount_fraction
                    val tvAmountFraction = ViewBindings.findChildViewById<View>(view, R.id.tv_amount_fraction) as TextView?
                    if (tvAmountFraction != null) {
                        missingId = R.id.tv_amount_int
                        val tvAmountInt = ViewBindings.findChildViewById<View>(view, R.id.tv_amount_int) as TextView?
                        if (tvAmountInt != null) {
                            missingId = R.id.tv_no_data
                            val tvNoData = ViewBindings.findChildViewById<View>(view, R.id.tv_no_data) as TextView?
                            if (tvNoData != null) {
                                // The layout root must be a LinearLayout, or this cast throws.
                                return PayChannelBinding(
                                    view as LinearLayout,
                                    btnBack,
                                    progressBar,
                                    recyclerView,
                                    tvAmountFraction,
                                    tvAmountInt,
                                    tvNoData
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        val b = binding as PayChannelBinding

        payType = intent.getIntExtra("type", DEFAULT_VALUE)
        val totalAmountStr = intent.getStringExtra("totalAmount")
        // BigDecimal throws for null or for text such as "abc", and runCatching turns both cases
        // into ZERO.
        totalAmount = runCatching { BigDecimal(totalAmountStr) }.getOrDefault(BigDecimal.ZERO)
        memberId =
            intent.getStringExtra("memberId").orEmpty().toLongOrNull() ?: DEFAULT_VALUE.toLong()

        b.btnBack.setOnClickListener { finish() }
        b.recyclerView.layoutManager = LinearLayoutManager(this)
        b.recyclerView.adapter = payAdapter
        // The pattern with US symbols always uses '.' and two decimals, and DOWN truncates instead
        // of rounding. For example, 12.999 gives "12.99" and 5 gives "5.00".
        val format = DecimalFormat("###0.00", DecimalFormatSymbols(Locale.US))
        format.roundingMode = RoundingMode.DOWN
        val priceStr = format.format(totalAmount)
        // The split text always yields at least one element. For example, "12.99" gives "12" for
        // the whole part and "99" for the fraction; "0" and "00" are fallbacks for a missing part.
        val priceList = priceStr.split(".")
        val tvInt = if (priceList.isNotEmpty()) priceList[0] else "0"
        val tvPoint = if (1 < priceList.size) priceList[1] else "00"
        val textInt = getString(R.string.profile_pay_amount_main_template, tvInt)
        b.tvAmountInt.text = textInt
        val textPoint = getString(R.string.profile_pay_amount_fraction_template, tvPoint)
        b.tvAmountFraction.text = textPoint
        b.progressBar.visibility = View.VISIBLE
        // The launcher runs in lifecycleScope, so the lifecycle scope cancels it when the activity
        // is destroyed.
        lifecycleScope.launch(block = PayChannelLauncher(this, null))
    }

    /** A row click: the order for this channel (PayOrderStarter), with the progress bar shown meanwhile. */
    fun pay(item: JokePayChannelInfo) {
        // A null identification is stored as an empty string.
        pendingText = item.identification.orEmpty()
        (binding as PayChannelBinding).progressBar.visibility = View.VISIBLE
        // Runs in lifecycleScope, so starting the order is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { PayOrderStarter(this@PayChannelActivity, item).start() }
    }
}
