package app.core;

import android.content.Intent;

import com.torvenix.qingyi.R;
import com.torvenix.translation.common.bean.UserDetail;
import com.torvenix.translation.common.data.network.ApiRequestUiState;
import com.torvenix.translation.common.data.network.ApiUiEffect;
import com.torvenix.translation.common.feature.ui.ForgotPasswordActivity;
import com.torvenix.translation.common.feature.ui.SmsRecoverPasswordActivity;

import java.util.Objects;

public final class ForgotPasswordResultHandler implements ValueCollector {
    public final int mode;
    public final ForgotPasswordActivity activity;

    public ForgotPasswordResultHandler(ForgotPasswordActivity forgotPasswordActivity, int i) {
        this.mode = i;
        this.activity = forgotPasswordActivity;
    }

    @Override
    public final Object handleResult(Object obj, CoroutineHandle continuation) {
        UnitValue unit = UnitValue.INSTANCE;
        ForgotPasswordActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                ApiRequestUiState state = (ApiRequestUiState) obj;
                if (Objects.equals(state, ApiRequestUiState.Idle.INSTANCE)) {
                    activity.setLoading(false);
                } else if (Objects.equals(state, ApiRequestUiState.Loading.INSTANCE)) {
                    activity.setLoading(true);
                } else if (state instanceof ApiRequestUiState.Error) {
                    activity.enabled = true;
                    activity.setLoading(false);
                } else if (state instanceof ApiRequestUiState.Success) {
                    if (!activity.enabled) {
                        activity.enabled = true;
                        activity.setLoading(false);
                        String rawPhone = ((UserDetail) ((ApiRequestUiState.Success) state).getData()).getPhone();
                        String phone = StringUtils.trim(rawPhone == null ? "" : rawPhone).toString();
                        if (StringUtils.isBlank(phone)) {
                            ToastUtils.showMultilineToast(activity, activity.getString(R.string.forgot_password_phone_empty));
                        } else {
                            Intent intent = new Intent(activity, SmsRecoverPasswordActivity.class)
                                    .putExtra("extra_account", phone).putExtra("extra_status", "reset");
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                } else {
                    throw new IllegalResponseException();
                }
                return unit;
            default:
                ToastUtils.showMultilineToast(activity, ((ApiUiEffect) obj).getMessage());
                return unit;
        }
    }
}
