/*
 * Shows a version-update dialog filled from versionInfo, with confirmListener and cancelListener
 * supplied by the caller before it is shown. onCreate reads versionInfo to decide whether the
 * dialog can be cancelled. onCreateView inflates the layout and collects every required child view
 * into binding, onViewCreated fills the texts and wires the clicks, and onStart sizes the window.
 * After a tap, the confirm buttons stay disabled and downloading stays true until resetButtons is
 * called. binding exists only between onCreateView and onDestroyView.
 */
package app.core

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.torvenix.qingyi.R
import com.torvenix.translation.common.bean.VersionInfo

class UpdateInfoDialog : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; mBinding's requireNotNull throws
     * IllegalArgumentException if it is read outside that span.
     */
    var binding: ProgressViewHolder? = null
    private val mBinding get() = requireNotNull(binding)
    /**
     * Must be assigned before onCreate runs, because cancelability and all texts are read from it;
     * when null, the texts keep their layout defaults but the clicks are still wired.
     */
    var versionInfo: VersionInfo? = null
    var confirmListener: (suspend () -> Unit)? = null
    var cancelListener: (suspend () -> Unit)? = null
    /**
     * Picks the label for both confirm buttons; it is read only once in onViewCreated, so changing
     * it later does not relabel them.
     */
    var oneKeyInstall = false
    /**
     * Set true by either confirm button and set back to false only by resetButtons.
     */
    var downloading = false

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        versionInfo?.let {
            with(mBinding) {
                val version = it.versionName
                (tvAppVersionCode as AppCompatTextView).text = if (version.isNullOrEmpty() || version.isNullOrBlank()) {
                    it.versionNo ?: ""
                } else "${" V"}${version}"
                // A blank size hides the size line and clears its text; a non-blank size is shown
                // after a prefix label.
                val fileSize = it.size.orEmpty()
                (tvAppSize as AppCompatTextView).visibility =
                    if (fileSize.isNullOrEmpty() || fileSize.isNullOrBlank()) View.GONE else View.VISIBLE
                (tvAppSize as AppCompatTextView).text = if (fileSize.isBlank()) "" else "安装包大小：$fileSize"
                //更新信息可滚动
                (tvFragmentUpdateUpdateInfo as AppCompatTextView).movementMethod = ScrollingMovementMethod()
                // An empty log leaves the text null; otherwise the log is parsed as legacy-mode
                // HTML.
                val updateInfo = it.updateLog ?: ""
                (tvFragmentUpdateUpdateInfo as AppCompatTextView).text =
                    if (TextUtils.isEmpty(updateInfo)) null else Html.fromHtml(updateInfo, Html.FROM_HTML_MODE_LEGACY)
                // forceUpdateState 1 means a forced update: the normal button row and the close
                // icon are hidden and only tvStrongerUpdate remains, which matches the
                // non-cancelable setting made in onCreate.
                val showStrongerUpdate = it.forceUpdateState == 1
                (linearUpdate as LinearLayoutCompat).visibility = if (showStrongerUpdate) View.GONE else View.VISIBLE
                (tvStrongerUpdate as AppCompatTextView).visibility =
                    if (showStrongerUpdate) View.VISIBLE else View.GONE
                (ivClose as AppCompatImageView).visibility =
                    if (showStrongerUpdate) View.GONE else View.VISIBLE
                // Both buttons get the same label, so whichever row is visible reads the same.
                if (oneKeyInstall) {
                    (tvUpdateImmediately as AppCompatTextView).text = "一键安装"
                    (tvStrongerUpdate as AppCompatTextView).text = "一键安装"
                } else {
                    (tvUpdateImmediately as AppCompatTextView).text = "立即更新"
                    (tvStrongerUpdate as AppCompatTextView).text = "立即更新"
                }
            }
        }

        with(mBinding) {
            (tvUpdateImmediately as AppCompatTextView).setOnClickListener {
                // Disabling the tapped view stops repeat taps from invoking confirmListener twice;
                // resetButtons enables it again.
                it.isEnabled = false
                downloading = true
                callCatching(lifecycleScope = lifecycleScope) {
                    confirmListener?.invoke()
                    true
                }
            }
            (tvStrongerUpdate as AppCompatTextView).setOnClickListener {
                it.isEnabled = false
                downloading = true
                callCatching(lifecycleScope = lifecycleScope) {
                    confirmListener?.invoke()
                    true
                }
            }
            (tvNextTime as AppCompatTextView).setOnClickListener {
                // The dialog is dismissed first, then cancelListener is launched through
                // callCatching on the fragment's lifecycleScope.
                dismiss()
                callCatching(lifecycleScope = lifecycleScope) {
                    cancelListener?.invoke()
                    true
                }
            }
            (ivClose as AppCompatImageView).setOnClickListener {
                // Closing here never calls cancelListener; only tvNextTime does that.
                dismiss()
            }
        }
    }

    /**
     * When no view exists, binding is null, so only the downloading flag is cleared and the button
     * calls are skipped.
     */
    fun resetButtons() {
        downloading = false
        (binding?.tvUpdateImmediately as AppCompatTextView?)?.isEnabled = true
        (binding?.tvStrongerUpdate as AppCompatTextView?)?.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A forced update (state 1) cannot be dismissed with back or an outside tap; a null
        // versionInfo leaves the dialog cancelable.
        isCancelable = versionInfo?.forceUpdateState != 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature has to be requested before the dialog gets its content, which is why
        // this happens before inflating.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.fragment_dialog_updateinfo, container, false)
        // 依次查找子视图，缺少时得到缺失视图的 ID
        val missingId = run bind@{
            val ivClose = ViewBindings.findChildViewById<View>(view, R.id.iv_close) as AppCompatImageView?
                ?: return@bind R.id.iv_close
            val ivFragmentUpdateRl = ViewBindings.findChildViewById<View>(view, R.id.iv_fragment_update_rl) as RelativeLayout?
                ?: return@bind R.id.iv_fragment_update_rl
            // linear_new_edition is required to exist, but it is not kept in the holder.
            ViewBindings.findChildViewById<View>(view, R.id.linear_new_edition) as LinearLayoutCompat?
                ?: return@bind R.id.linear_new_edition
            val linearUpdate = ViewBindings.findChildViewById<View>(view, R.id.linear_update) as LinearLayoutCompat?
                ?: return@bind R.id.linear_update
            val progressBar = ViewBindings.findChildViewById<View>(view, R.id.pb_progressButton_progressBar) as ProgressBar?
                ?: return@bind R.id.pb_progressButton_progressBar
            val tvAppSize = ViewBindings.findChildViewById<View>(view, R.id.tv_app_size) as AppCompatTextView?
                ?: return@bind R.id.tv_app_size
            val tvAppVersionCode = ViewBindings.findChildViewById<View>(view, R.id.tv_app_version_code) as AppCompatTextView?
                ?: return@bind R.id.tv_app_version_code
            val tvUpdate = ViewBindings.findChildViewById<View>(view, R.id.tv_fragment_update_update) as AppCompatTextView?
                ?: return@bind R.id.tv_fragment_update_update
            val tvUpdateInfo = ViewBindings.findChildViewById<View>(view, R.id.tv_fragment_update_updateInfo) as AppCompatTextView?
                ?: return@bind R.id.tv_fragment_update_updateInfo
            val tvNextTime = ViewBindings.findChildViewById<View>(view, R.id.tv_next_time) as AppCompatTextView?
                ?: return@bind R.id.tv_next_time
            val tvStrongerUpdate = ViewBindings.findChildViewById<View>(view, R.id.tv_stronger_update) as AppCompatTextView?
                ?: return@bind R.id.tv_stronger_update
            val tvUpdateImmediately = ViewBindings.findChildViewById<View>(view, R.id.tv_update_immediately) as AppCompatTextView?
                ?: return@bind R.id.tv_update_immediately
            // This point is reached only when every view was found; the return at the end leaves
            // onCreateView itself, so the throw below runs only when an id came back.
            val holder = ProgressViewHolder(0)
            // The layout's root must be a LinearLayoutCompat, or this cast throws
            // ClassCastException.
            holder.root = view as LinearLayoutCompat
            holder.ivClose = ivClose
            holder.ivFragmentUpdateRl = ivFragmentUpdateRl
            holder.linearUpdate = linearUpdate
            holder.pbProgressButtonProgressBar = progressBar
            holder.tvAppSize = tvAppSize
            holder.tvAppVersionCode = tvAppVersionCode
            holder.tvFragmentUpdateUpdate = tvUpdate
            holder.tvFragmentUpdateUpdateInfo = tvUpdateInfo
            holder.tvNextTime = tvNextTime
            holder.tvStrongerUpdate = tvStrongerUpdate
            holder.tvUpdateImmediately = tvUpdateImmediately
            binding = holder
            return mBinding.root as LinearLayoutCompat
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Clearing binding before super releases the views, and any later mBinding access fails at
        // once.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // The transparent background lets the layout's own shape show. The width is 84% of the
            // screen, so 1080 px gives 907 px, and the height wraps the content.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout((resources.displayMetrics.widthPixels * .84f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
