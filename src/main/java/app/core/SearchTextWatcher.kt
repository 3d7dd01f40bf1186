package app.core

import android.text.Editable
import android.text.TextWatcher
import com.torvenix.translation.common.feature.home.ImportLocalAppActivity

/** The import screen's search box: clearing the text shows the whole list again. */
class SearchTextWatcher(private val activity: ImportLocalAppActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) {
            activity.viewModel.query.value = ""
        }
    }
}
