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
import core.NumberUtils
import core.PayChannelBinding
import core.PayChannelLauncher
import core.ViewFinder
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class PayChannelActivity : BaseBindingActivity() {

    private var payType = 0

    private var totalAmount = BigDecimal.ZERO

    private var memberId = 0L

    private var orderId = ""

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val payAdapter = MultiTypeListAdapter(::pay)

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_pay_channel, null, false)
        var missingId = R.id.btn_back
        val btnBack = ViewFinder.find(R.id.btn_back, view) as AppCompatImageButton?
        if (btnBack != null) {
            missingId = R.id.progress_bar
            val progressBar = ViewFinder.find(R.id.progress_bar, view) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.recycler_view
                val recyclerView = ViewFinder.find(R.id.recycler_view, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.tv_amount_fraction
                    val tvAmountFraction = ViewFinder.find(R.id.tv_amount_fraction, view) as TextView?
                    if (tvAmountFraction != null) {
                        missingId = R.id.tv_amount_int
                        val tvAmountInt = ViewFinder.find(R.id.tv_amount_int, view) as TextView?
                        if (tvAmountInt != null) {
                            missingId = R.id.tv_no_data
                            val tvNoData = ViewFinder.find(R.id.tv_no_data, view) as TextView?
                            if (tvNoData != null) {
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
        totalAmount = runCatching { BigDecimal(totalAmountStr) }.getOrDefault(BigDecimal.ZERO)
        memberId =
            NumberUtils.parseLong(intent.getStringExtra("memberId").orEmpty()) ?: DEFAULT_VALUE.toLong()

        b.btnBack.setOnClickListener { finish() }
        b.recyclerView.layoutManager = LinearLayoutManager(this)
        b.recyclerView.adapter = payAdapter
        val format = DecimalFormat("###0.00", DecimalFormatSymbols(Locale.US))
        format.roundingMode = RoundingMode.DOWN
        val priceStr = format.format(totalAmount)
        val priceList = priceStr.split(".")
        val tvInt = if (priceList.isNotEmpty()) priceList[0] else "0"
        val tvPoint = if (1 < priceList.size) priceList[1] else "00"
        val textInt = getString(R.string.profile_pay_amount_main_template, tvInt)
        b.tvAmountInt.text = textInt
        val textPoint = getString(R.string.profile_pay_amount_fraction_template, tvPoint)
        b.tvAmountFraction.text = textPoint
        b.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch(block = PayChannelLauncher(this, null))
    }

}
