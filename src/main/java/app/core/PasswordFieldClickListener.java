/*
 * Handles clicks for several controls of the account-password screen, with the mode given at
 * construction choosing the action. Mode 0 closes the screen. Mode 1 toggles whether the password
 * shows as clear text. Mode 2 validates the entered username and password and launches the task
 * that submits them. Any other mode empties the username field. Every mode works on the activity's
 * views through its binding, and mode 1 keeps its visibility state in the activity's loading flag.
 */
package app.core;

import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;

import com.torvenix.qingyi.R;
import com.torvenix.translation.common.feature.ui.SetAccountPasswordActivity;

public final class PasswordFieldClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values other than 0, 1 and 2 all clear the username field.
     */
    public final int mode;
    public final SetAccountPasswordActivity activity;

    public PasswordFieldClickListener(SetAccountPasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SetAccountPasswordActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int i = SetAccountPasswordActivity.initialValue;
                activity.finish();
                return;
            case 1:
                // The flag flips first and then drives both the transformation method and the
                // icon, which keeps them in step: true shows plain text with the visible icon,
                // false masks it with the hidden icon.
                activity.loading = !activity.loading;
                ActivityAccountPasswordBinding binding = (ActivityAccountPasswordBinding) activity.getBinding();
                TransformationMethod method = activity.loading ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance();
                binding.passwordInput.setTransformationMethod(method);
                ActivityAccountPasswordBinding binding2 = (ActivityAccountPasswordBinding) activity.getBinding();
                int iconRes = activity.loading ? R.drawable.ic_profile_password_visible : R.drawable.ic_profile_password_hidden;
                binding2.passwordToggle.setImageResource(iconRes);
                ActivityAccountPasswordBinding binding3 = (ActivityAccountPasswordBinding) activity.getBinding();
                // Puts the cursor after the last character after the switch; null text counts as
                // length 0.
                CharSequence text = ((ActivityAccountPasswordBinding) activity.getBinding()).passwordInput.getText();
                int length = text != null ? text.length() : 0;
                binding3.passwordInput.setSelection(length);
                return;
            case 2:
                int i2 = SetAccountPasswordActivity.initialValue;
                SetAccountPasswordActivity activity2 = this.activity;
                Editable text2 = ((ActivityAccountPasswordBinding) activity2.getBinding()).usernameInput.getText();
                String rawUsername = text2 != null ? text2.toString() : null;
                if (rawUsername == null) {
                    rawUsername = "";
                }
                // Only the username is trimmed; the password is passed on exactly as typed.
                String username = StringUtils.trim(rawUsername).toString();
                Editable text3 = ((ActivityAccountPasswordBinding) activity2.getBinding()).passwordInput.getText();
                String password = text3 != null ? text3.toString() : null;
                if (password == null) {
                    password = "";
                }
                // The username is checked first, so when both fields are empty only the username
                // message appears and no task is launched.
                if (StringUtils.isBlank(username)) {
                    String string = activity2.getString(R.string.set_account_password_username_required);
                    ToastUtils.showMultilineToast(activity2, string);
                    return;
                }
                if (StringUtils.isBlank(password)) {
                    String string2 = activity2.getString(R.string.profile_login_password_required);
                    ToastUtils.showMultilineToast(activity2, string2);
                    return;
                }
                // Missing intent extras become empty strings, so the task always receives non-null
                // token and password-extra values.
                String extraToken = activity2.getIntent().getStringExtra("extra_token");
                String token = extraToken != null ? extraToken : "";
                String extraPassword = activity2.getIntent().getStringExtra("extra_password");
                // The task runs in the activity's lifecycle scope together with the trimmed
                // username and the typed password.
                CoroutineLauncher.launch(LifecycleScopeKt.lifecycleScope(activity2), null, null, new SetAccountPasswordTask(activity2, token, username, password, extraPassword != null ? extraPassword : "", null), 3);
                return;
            default:
                int i3 = SetAccountPasswordActivity.initialValue;
                Editable text4 = ((ActivityAccountPasswordBinding) activity.getBinding()).usernameInput.getText();
                if (text4 != null) {
                    text4.clear();
                }
                // Refreshes the clear button's visibility now that the field is empty.
                activity.updateClearButtonVisibility();
                return;
        }
    }
}
