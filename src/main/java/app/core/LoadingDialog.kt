package app.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small progress dialog with a message. */
class LoadingDialog(context: Context, message: String, cancelable: Boolean) : Dialog(context) {
    private val messageView = TextView(context).apply {
        setTextColor(Color.WHITE)
        text = message
    }

    init {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(0xCC000000.toInt())
            addView(ProgressBar(context))
            addView(messageView)
        })
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
    }

    fun setMessage(message: String) {
        messageView.text = message
    }

    companion object {
        /** The loading dialog shown through [show], until it is dismissed or replaced. */
        @JvmField
        var dialog: LoadingDialog? = null

        /** Shows a loading dialog with [message] over [context], in place of the one shown before. */
        fun show(context: Context, message: String) {
            dialog?.takeIf { it.isShowing }?.dismiss()
            dialog = LoadingDialog(context, message, true).also { it.show() }
        }
    }
}
