/*
 * Shows a vertically scrolling paged list inside a refresh layout inflated from
 * activity_activation_record. createBinding checks that the required views exist and fails with
 * the id of the first one missing. setupViews then fills the inherited refreshLayout, recyclerView
 * and adapter fields and configures the adapter's paging state. Finally it calls refreshData and
 * initPaging, in that order. The back button is reached by casting binding to
 * ActivationRecordBinding, the type createBinding returns, so setupViews depends on createBinding
 * having succeeded.
 */
package com.torvenix.translation.common.feature.ui

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.qingyi.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ActivationRecordActivity : app.core.PagedListActivity() {

    val viewModel by viewModels<app.core.ActivationRecordViewModel>()

    val refreshLayoutId = R.id.refreshLayout

    val recyclerViewId = R.id.recycler_view

    /**
     * Inflates the layout with no parent and checks the back button, the list and the refresh
     * layout in a fixed order, keeping only the back button in the returned binding. Each check
     * first stores its id in missingId, so a null lookup makes the exception name that view. For
     * example, if btn_back is found but recycler_view is absent, the message names recycler_view.
     */
    override fun createBinding(inflater: android.view.LayoutInflater): androidx.viewbinding.ViewBinding {
        val root = inflater.inflate(R.layout.activity_activation_record, null, false)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.btn_back
        val btnBack = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.btn_back) as AppCompatImageButton?
        if (btnBack != null) {
            missingId = R.id.recycler_view
            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.recycler_view) as RecyclerView?) != null) {
                missingId = R.id.refreshLayout
                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.refreshLayout) as SmartRefreshLayout?) != null) {
                    return app.core.ActivationRecordBinding(
                        root as android.widget.FrameLayout,
                        btnBack
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
            missingId
        )))
    }

    override fun setupViews(savedInstanceState: android.os.Bundle?) {
        refreshLayout = findViewById(refreshLayoutId)
        // The list gets a vertical, non-reversed LinearLayoutManager; the safe calls skip this
        // setup if the id lookup yields null.
        recyclerView = findViewById<androidx.recyclerview.widget.RecyclerView?>(recyclerViewId)
            ?.apply {
                layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(
                        this@ActivationRecordActivity,
                        RecyclerView.VERTICAL,
                        false
                    )
            }
        // The adapter is stored in the inherited field before its paging state is configured,
        // because the empty provider and the RecyclerView below read it back from that field.
        val pagingState = app.core.ActivationRecordAdapter(R.layout.item_activation_record)
            .also { adapter = it }
            .pagingState()
        pagingState.listener =
            app.core.ActivationRecordListener(
                this@ActivationRecordActivity
            )
        // The listener is attached before auto-load is switched on.
        pagingState.setAutoLoad(true)
        adapter?.pagingState()?.emptyProvider = app.core.EmptyStateProvider(0)
        recyclerView?.adapter = adapter
        refreshLayout?.apply {
            setOnRefreshListener(
                app.core.ActivationRecordListener(
                    this@ActivationRecordActivity
                ))
            setEnableRefresh(true)
            setEnableLoadMore(
                false)
        }
        refreshData()
        initPaging()
        // The back button is taken from the binding built in createBinding, not looked up again by
        // id.
        app.core.ViewClickHelper.setClickAction(
            (binding as app.core.ActivationRecordBinding).btnBack,
            app.core.FinishAction(
                this@ActivationRecordActivity
            )
        )
    }
}
