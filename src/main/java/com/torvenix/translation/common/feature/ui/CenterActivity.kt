/*
 * Inflates activity_profile_center and routes taps on its back button, login entry, records link
 * and buy button to CenterClickListener. createBinding must succeed first, because setupViews
 * casts binding to CenterBinding. The agreement checkbox is required and kept in the binding, but
 * it gets no listener here.
 */
package com.torvenix.translation.common.feature.ui

import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.torvenix.qingyi.R

class CenterActivity : app.core.BaseBindingActivity() {

    /**
     * Checks the five views in order and stores each id in missingId before its lookup, so a null
     * result raises a NullPointerException naming that view. For example, with btn_back and
     * btn_buy_now found but cb_agreement absent, the message names cb_agreement. All five found
     * views are passed to CenterBinding along with the root.
     */
    override fun createBinding(inflater: android.view.LayoutInflater): androidx.viewbinding.ViewBinding {
        val root = inflater.inflate(R.layout.activity_profile_center, null, false)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.btn_back
        val btnBack = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.btn_back) as AppCompatImageButton?
        if (btnBack != null) {
            missingId = R.id.btn_buy_now
            val btnBuyNow = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.btn_buy_now) as TextView?
            if (btnBuyNow != null) {
                missingId = R.id.cb_agreement
                val cbAgreement = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.cb_agreement) as CheckBox?
                if (cbAgreement != null) {
                    missingId = R.id.layout_login_entry
                    val layoutLoginEntry = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.layout_login_entry) as LinearLayout?
                    if (layoutLoginEntry != null) {
                        missingId = R.id.tv_open_records
                        val tvOpenRecords = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.tv_open_records) as TextView?
                        if (tvOpenRecords != null) {
                            return app.core.CenterBinding(
                                root as android.widget.LinearLayout,
                                btnBack,
                                btnBuyNow,
                                cbAgreement,
                                layoutLoginEntry,
                                tvOpenRecords
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
            missingId
        )))
    }

    override fun setupViews(savedInstanceState: android.os.Bundle?) {
        (binding as app.core.CenterBinding).apply {
            btnBack.setOnClickListener(app.core.CenterClickListener(this@CenterActivity, 0))
            layoutLoginEntry.setOnClickListener(app.core.CenterClickListener(this@CenterActivity, 1))
            tvOpenRecords.setOnClickListener(app.core.CenterClickListener(this@CenterActivity, 2))
            btnBuyNow.setOnClickListener(app.core.CenterClickListener(this@CenterActivity, 3))
        }
    }
}
