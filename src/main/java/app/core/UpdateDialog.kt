package app.core

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

/**
 * The app's two-button dialog (also named CommonDialog): a title, a message, a negative and a
 * positive button. A button closes the dialog, then runs its action.
 */
class UpdateDialog(context: Context, themeResId: Int, cancelOnTouchOutside: Boolean) : Dialog(context, themeResId) {

    @JvmField
    val binding: DialogBinding = DialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(cancelOnTouchOutside)
    }

    fun setNegativeButton(text: String, action: (() -> Unit)? = null) {
        bindButton(binding.negativeButton, text, action)
    }

    fun setPositiveButton(text: String, textColor: Int?, action: (() -> Unit)?) {
        textColor?.let { binding.positiveButton.setTextColor(it) }
        bindButton(binding.positiveButton, text, action)
    }

    private fun bindButton(button: TextView, text: String, action: (() -> Unit)?) {
        button.text = text
        button.setOnClickListener {
            dismiss()
            action?.invoke()
        }
    }
}
