/*
 * Collects flow values for the forgot-password screen, acting by mode. Mode 0 treats each value as
 * a request state and uses it to drive the loading indicator and the move to SMS password
 * recovery. Any other mode treats each value as a UI effect and shows its message in a toast. Each
 * emit returns Unit unless it throws.
 */
package app.core;

import android.content.Intent;

import com.torvenix.qingyi.R;
import com.torvenix.translation.common.bean.UserDetail;
import com.torvenix.translation.common.data.network.ApiRequestUiState;
import com.torvenix.translation.common.data.network.ApiUiEffect;
import com.torvenix.translation.common.feature.ui.ForgotPasswordActivity;
import com.torvenix.translation.common.feature.ui.SmsRecoverPasswordActivity;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class ForgotPasswordResultHandler implements FlowCollector<Object> {
    public final int mode;
    public final ForgotPasswordActivity activity;

    public ForgotPasswordResultHandler(ForgotPasswordActivity forgotPasswordActivity, int i) {
        this.mode = i;
        this.activity = forgotPasswordActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        ForgotPasswordActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // The cast fails if a mode-0 collector receives anything other than an
                // ApiRequestUiState.
                ApiRequestUiState state = (ApiRequestUiState) obj;
                if (Objects.equals(state, ApiRequestUiState.Idle.INSTANCE)) {
                    activity.setLoading(false);
                } else if (Objects.equals(state, ApiRequestUiState.Loading.INSTANCE)) {
                    activity.setLoading(true);
                } else if (state instanceof ApiRequestUiState.Error) {
                    // An error sets isFirstState just as a handled success does, so a later
                    // Success is ignored until the flag is cleared.
                    activity.isFirstState = true;
                    activity.setLoading(false);
                } else if (state instanceof ApiRequestUiState.Success) {
                    // A Success is acted on only while isFirstState is false, and handling it sets
                    // the flag. A repeated Success therefore does not open the recovery screen
                    // twice.
                    if (!activity.isFirstState) {
                        activity.isFirstState = true;
                        activity.setLoading(false);
                        String rawPhone = ((UserDetail) ((ApiRequestUiState.Success) state).getData()).getPhone();
                        // A null phone becomes "" and is then trimmed, so null, empty and
                        // whitespace-only numbers all take the blank branch and show a toast.
                        String phone = StringsKt.trim((CharSequence) (rawPhone == null ? "" : rawPhone)).toString();
                        if (StringsKt.isBlank(phone)) {
                            ToastUtils.showMultilineToast(activity, activity.getString(R.string.forgot_password_phone_empty));
                        } else {
                            // The trimmed phone goes in as the account with status "reset". This
                            // screen then finishes, so Back does not return to it.
                            Intent intent = new Intent(activity, SmsRecoverPasswordActivity.class)
                                    .putExtra("extra_account", phone).putExtra("extra_status", "reset");
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                } else {
                    // Any other subtype of the state is rejected, as an exhaustive when would
                    // reject it.
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            default:
                ToastUtils.showMultilineToast(activity, ((ApiUiEffect) obj).getMessage());
                return unit;
        }
    }
}
