/*
 * A Function0 whose invoke changes a VerificationCodeLoginActivity in one of three ways, picked by
 * mode, and always returns Unit.
 */
package app.core;

import com.torvenix.qingyi.R;
import com.torvenix.translation.common.feature.ui.VerificationCodeLoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginCodeResetAction implements Function0<Object> {

    public final int mode;
    public final VerificationCodeLoginActivity activity;

    public LoginCodeResetAction(VerificationCodeLoginActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        VerificationCodeLoginActivity activity = this.activity;
        switch (mode) {
            // Mode 0 clears activity.job and resets the send-code button to its starting look:
            // enabled again, with the get-code text and the main color.
            case 0 -> {
                activity.job = null;
                ((ActivityVerificationCodeLoginBinding) activity.getBinding()).tvGetCode.setEnabled(true);
                ((ActivityVerificationCodeLoginBinding) activity.getBinding()).tvGetCode.setText(activity.getString(R.string.verification_login_get_code));
                ((ActivityVerificationCodeLoginBinding) activity.getBinding()).tvGetCode.setTextColor(activity.getColor(R.color.main_color));
            }
            // Mode 1 calls sendSmsCode. Any mode other than 0 or 1, not only 2, falls to the
            // default and calls submitLogin.
            case 1 -> {
                activity.sendSmsCode();
            }
            default -> {
                activity.submitLogin();
            }
        }
        return Unit.INSTANCE;
    }
}
