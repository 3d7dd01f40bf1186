/*
 * Keeps a screen's clear button in step with its phone or account field: after each change it asks
 * the screen (index 0 BindPhoneActivity, 2 LoginActivity, 3 RegisterByPhoneActivity,
 * 5 VerificationCodeLoginActivity) to show or hide the button.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher
import com.torvenix.translation.common.feature.ui.BindPhoneActivity
import com.torvenix.translation.common.feature.ui.LoginActivity
import com.torvenix.translation.common.feature.ui.RegisterByPhoneActivity
import com.torvenix.translation.common.feature.ui.VerificationCodeLoginActivity

class PhoneTextWatcher(private val activity: Any, private val index: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        when (index) {
            0 -> (activity as BindPhoneActivity).updateClearButton()
            2 -> (activity as LoginActivity).updateClearButtonVisibility()
            3 -> (activity as RegisterByPhoneActivity).updatePhoneClearVisibility()
            else -> (activity as VerificationCodeLoginActivity).updateClearButtonVisibility()
        }
    }
}
