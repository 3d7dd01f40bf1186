/*
 * Shows the apps installed on the device in a list that the user can search, jump through by
 * initial letter, multi-select and import. inflateBinding builds the view binding, setupViews
 * wires the side bar, adapter, buttons and search box, and onViewBound starts LoadAppsJob to fill
 * the list. The add button goes through checkImportAllowed, which either runs the import at once
 * or first shows a reward ad. The import itself runs AddAppsJob behind a loading dialog that
 * cannot be cancelled. Search text is trimmed and submitted to the view model's query, and the
 * keyboard is then hidden.
 */
package com.torvenix.translation.common.feature.home

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.ApiMarket
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.widget.SideBar
import com.torvenix.translation.common.widget.loading.CommonProgressBar
import app.core.AdPositionConfig
import app.core.AddAppsJob
import app.core.AppViewModel
import app.core.BaseBindingActivity
import app.core.ImportLocalAppBinding
import app.core.LoadAppsJob
import app.core.LoadingDialog
import app.core.LocalAppAdapter
import app.core.KvStore2
import com.hjq.permissions.XXPermissions
import app.core.SearchTextWatcher
import app.core.RewardAdHelper
import app.core.StringFogDecoder
import app.core.ToastUtils
import app.core.TrialCheck
import app.core.UpdateDialog
import app.core.setOnSingleClickListener
import kotlinx.coroutines.launch

class ImportLocalAppActivity : BaseBindingActivity() {

    /**
     * Kept as a field so onSideBarTouchLetter can call scrollToPositionWithOffset on it; it is
     * null until setupViews assigns it.
     */
    private var linearLayoutManager: LinearLayoutManager? = null
    val viewModel by viewModels<AppViewModel>()
    /**
     * One lazily created adapter serves the RecyclerView, the side-bar letter lookup, the
     * manage-mode toggle and the selectedApps read on import.
     */
    val appAdapter by lazy { LocalAppAdapter { item -> checkImportAllowed({ addSelectedApps(listOf(item)) }, {}) } }
    @JvmField
    var dialog: UpdateDialog? = null

    private var isLoadingMore = false

    override fun createBinding(inflater: LayoutInflater): ImportLocalAppBinding {
        // Inflated with no parent, so this view becomes the binding's root.
        val view = inflater.inflate(R.layout.activity_import_local_app, null, false)
        // Every required child must exist; the first missing one is reported by its resource name.
        val missingId = run {
            // When every lookup succeeds, the return inside run leaves inflateBinding with the
            // binding. Any failed lookup makes run yield that view's id instead. Several views
            // such as apps_header, apps_hint and tv_empty are required to exist but are not passed
            // to the binding.
            val appsAdd = ViewBindings.findChildViewById<Button>(view, R.id.apps_add)
                ?: return@run R.id.apps_add
            val appsBottom = ViewBindings.findChildViewById<LinearLayout>(view, R.id.apps_bottom)
                ?: return@run R.id.apps_bottom
            val appsDialog = ViewBindings.findChildViewById<TextView>(view, R.id.apps_dialog)
                ?: return@run R.id.apps_dialog
            ViewBindings.findChildViewById<RelativeLayout>(view, R.id.apps_header)
                ?: return@run R.id.apps_header
            ViewBindings.findChildViewById<TextView>(view, R.id.apps_hint)
                ?: return@run R.id.apps_hint
            val appsSearchEdit = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.apps_search_edit)
                ?: return@run R.id.apps_search_edit
            val appsSideBar = ViewBindings.findChildViewById<SideBar>(view, R.id.apps_sideBar)
                ?: return@run R.id.apps_sideBar
            val btnBack = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_back)
                ?: return@run R.id.btn_back
            val cbAgreement = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.cb_agreement)
                ?: return@run R.id.cb_agreement
            ViewBindings.findChildViewById<TextView>(view, R.id.checkbox)
                ?: return@run R.id.checkbox
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.checkboxlayout)
                ?: return@run R.id.checkboxlayout
            val dataParent = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.data_parent)
                ?: return@run R.id.data_parent
            val flEmpty = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_empty)
                ?: return@run R.id.fl_empty
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.linear_appList)
                ?: return@run R.id.linear_appList
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_search)
                ?: return@run R.id.ll_search
            val progressBar = ViewBindings.findChildViewById<CommonProgressBar>(view, R.id.progressBar)
                ?: return@run R.id.progressBar
            val rvLocalApps = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_local_apps)
                ?: return@run R.id.rv_local_apps
            val tvAppSearch = ViewBindings.findChildViewById<TextView>(view, R.id.tv_app_search)
                ?: return@run R.id.tv_app_search
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_empty)
                ?: return@run R.id.tv_empty
            val tvMultiple = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_multiple)
                ?: return@run R.id.tv_multiple
            val txtProgress = ViewBindings.findChildViewById<TextView>(view, R.id.txt_progress)
                ?: return@run R.id.txt_progress
            // The root layout must be a RelativeLayout, otherwise this cast throws
            // ClassCastException.
            return ImportLocalAppBinding(
                view as RelativeLayout,
                appsAdd,
                appsBottom,
                appsDialog,
                appsSearchEdit,
                appsSideBar,
                btnBack,
                cbAgreement,
                dataParent,
                flEmpty,
                progressBar,
                rvLocalApps,
                tvAppSearch,
                tvMultiple,
                txtProgress
            )
        }
        // Reached only when run produced the id of a missing view. That id is turned into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun hideLoading() {
        // Stops and hides the progress bar's inner image and its loading drawable rather than
        // setting the bar's own visibility.
        (binding as ImportLocalAppBinding).progressBar.apply {
            imageView.clearAnimation()
            CommonProgressBar.stopAnimation(loadingDrawable)
            imageView.visibility = View.GONE
        }
        (binding as ImportLocalAppBinding).txtProgress.visibility = View.GONE
    }



    private fun addSelectedApps(datas: List<*>) {
        // An empty selection only shows a toast, and no dialog is opened.
        if (datas.isEmpty()) {
            ToastUtils.showToast(getString(R.string.import_local_app_please_select_app))
        } else {
            LoadingDialog.show(this, getString(R.string.import_local_app_adding))
            // Once the dialog is shown the user cannot dismiss it, so closing it is left to code
            // outside this method.
            LoadingDialog.dialog?.setCancelable(false)
            // Runs in lifecycleScope, so the job is cancelled if the activity is destroyed.
            lifecycleScope.launch {
                AddAppsJob.run(datas, this@ImportLocalAppActivity)
            }
        }
    }



    private fun submitSearch() {
        // Null text becomes an empty query, which is still submitted.
        val query = (binding as ImportLocalAppBinding).appsSearchEdit.text?.toString()?.trim().orEmpty()
        viewModel.query.value = query.trim()
        // The keyboard is hidden only when some view currently has focus.
        currentFocus?.let { focusedView ->
            val imm = getSystemService(InputMethodManager::class.java)
            imm?.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }

    private fun showLoading() {
        (binding as ImportLocalAppBinding).progressBar.visibility = View.VISIBLE
        (binding as ImportLocalAppBinding).txtProgress.visibility = View.VISIBLE
        // Shows both the bar and its text, then restarts the bar's animation from the beginning.
        (binding as ImportLocalAppBinding).progressBar.restartAnimation()
    }

    // Runs onAllowed right away until the stored end time (on the domestic market also while
    // TrialCheck passes); otherwise the RewardAdHelper flow decides.
    private fun checkImportAllowed(onAllowed: () -> Unit, onDenied: () -> Unit) {
        val endTimestamp = KvStore2.getLong("import_local_end_timestamp") ?: 0L
        // Market values other than DOMESTIC and GLOBAL match no branch and always fall through to
        // the reward-ad path.
        when (NetworkRuntime.config().market) {
            // For example, with a stored end time of 1000 and a current time of 900, the import
            // runs at once. With a current time of 1001 it runs only if TrialCheck.isActive() is
            // true.
            ApiMarket.DOMESTIC -> if (TrialCheck.isActive() || System.currentTimeMillis() <= endTimestamp) {
                onAllowed()
                return
            }
            ApiMarket.GLOBAL -> if (System.currentTimeMillis() <= endTimestamp) {
                onAllowed()
                return
            }
        }
        // Set by the first callback. It stops the second callback from calling onDenied and is
        // read again by the coroutine below.
        var rewardHandled = false
        LoadingDialog.show(this, getString(R.string.load_more_loading))
        // Uses defaultPosition when there is no config, or when decryption yields null or an empty
        // string.
        val position: String = if (AdPositionConfig.config == null) {
            AdPositionConfig.defaultPosition
        } else {
            val decrypted = StringFogDecoder.stringFog.decrypt(
                byteArrayOf(
                    -113, 122, -60, -128, 109, 106, -24, 23, -109, 122, -43, -107, 94, 71, -28, 13, -126, 103, -61,
                    -66, 119, 92, -27, 31, -116
                ),
                byteArrayOf(-29, 21, -89, -31, 1, 53, -127, 122)
            )
            if (decrypted.isNullOrEmpty()) AdPositionConfig.defaultPosition else decrypted
        }
        // The callbacks are passed in this order: the first marks the reward as handled, the
        // second calls onDenied only if no reward was marked, and the third calls onAllowed.
        RewardAdHelper.show(
            this,
            position,
            { rewardHandled = true },
            { if (!rewardHandled) onDenied() },
            { onAllowed() }
        )
        // The flag is read when this coroutine runs, so onAllowed is called here only if the first
        // callback has already fired by then.
        lifecycleScope.launch {
            if (rewardHandled) {
                onAllowed()
            }
        }
    }

    override fun onViewBound() {
        lifecycleScope.launch {
            LoadAppsJob.run(this@ImportLocalAppActivity)
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        (binding as ImportLocalAppBinding).apply {
            appsSideBar.apply {
                setTextView(appsDialog)
                // Touching a letter on the side bar scrolls the list, and appsDialog is handed to
                // the side bar as its text display.
                setOnTouchingLetterChangedListener(this@ImportLocalAppActivity::onSideBarTouchLetter)
            }
            linearLayoutManager = LinearLayoutManager(this@ImportLocalAppActivity)
            rvLocalApps.apply {
                layoutManager = linearLayoutManager
                adapter = appAdapter
            }
            btnBack.setOnClickListener(this@ImportLocalAppActivity::onBackClick)
            // The manage-mode toggle and the search button use ViewClickHelper's single-click
            // listener, while back and add use plain click listeners.
            tvMultiple.setOnSingleClickListener(this@ImportLocalAppActivity::switchManageModel)
            appsAdd.setOnClickListener(this@ImportLocalAppActivity::onAddClick)
            tvAppSearch.setOnSingleClickListener(this@ImportLocalAppActivity::onSearchClick)
            appsSearchEdit.apply {
                isSingleLine = true
                setOnEditorActionListener(this@ImportLocalAppActivity::onSearchEditorAction)
                addTextChangedListener(SearchTextWatcher(this@ImportLocalAppActivity))
            }
        }
        // The loading indicator is shown only when the installed-apps permission is already held.
        // Nothing in setupViews hides it again.
        if (XXPermissions.isGranted(this, listOf("com.android.permission.GET_INSTALLED_APPS"))) {
            showLoading()
        }
    }

    private fun onSideBarTouchLetter(letter: String) {
        // A result of -1 means no entry starts with that letter, so the list stays where it is.
        // Any other position is scrolled to the top with offset 0.
        val position = appAdapter.positionOfInitial(letter.first().code)
        if (position != -1) {
            linearLayoutManager?.scrollToPositionWithOffset(position, 0)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun switchManageModel(view: View) {
        appAdapter.switchManageModel()
    }

    private fun onAddClick(view: View) {
        // Denial runs an empty lambda. selectedApps is read only when the allowed callback
        // actually runs, not when the button is clicked.
        checkImportAllowed({ addSelectedApps(appAdapter.selectedItems) }, {})
    }

    private fun onSearchClick(view: View) {
        submitSearch()
    }

    private fun onSearchEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed. Returning false for any other action leaves it to
        // the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch()
            return true
        }
        return false
    }

    override fun onDestroy() {
        // The dialog is dismissed only if it is showing, and the reference is cleared before
        // super.onDestroy().
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
        super.onDestroy()
    }

    // The permission dialog's confirm asks for the installed-apps permission; the list reloads with
    // the answer.
    @Deprecated("Deprecated in ComponentActivity")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ImportLocalAppActivity.requestCode) {
            viewModel.refresh()
        }
    }

    companion object {
        const val requestCode: Int = 1001

        @JvmStatic
        fun requestInstalledAppsPermission(activity: ImportLocalAppActivity) {
            ActivityCompat.requestPermissions(activity, arrayOf("com.android.permission.GET_INSTALLED_APPS"), requestCode)
        }
    }

}
