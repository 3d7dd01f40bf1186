/*
 * Reacts to flow emissions for the bind-phone screen, with the tag choosing which stream the value
 * comes from. Tags 0, 1 and 2 receive request states that drive the code-sending or submitting
 * indicator. A first success of tag 0 requests a verification code for the pending phone. Tag 1
 * then confirms the code was sent and starts a countdown, and tag 2 saves the bound phone and
 * closes the screen. Any other tag shows a UI effect message as a toast.
 */
package app.core;

import com.torvenix.qingyi.R;
import com.torvenix.translation.common.data.network.ApiRequestUiState;
import com.torvenix.translation.common.data.network.ApiUiEffect;
import com.torvenix.translation.common.feature.ui.BindPhoneActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

public final class BindPhoneObserver implements FlowCollector<Object> {
    public final int tag;
    public final BindPhoneActivity activity;

    public BindPhoneObserver(BindPhoneActivity bindPhoneActivity, int i) {
        this.tag = i;
        this.activity = bindPhoneActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        BindPhoneActivity bindPhoneActivity = this.activity;
        switch (this.tag) {
            case 0:
                ApiRequestUiState apiRequestUiState = (ApiRequestUiState) obj;
                // Idle and Loading match their singletons by equality and Error and Success match
                // by type; anything else throws NoWhenBranchMatchedException.
                if (Intrinsics.areEqual(apiRequestUiState, ApiRequestUiState.Idle.INSTANCE)) {
                    bindPhoneActivity.setCodeSending(false);
                } else if (Intrinsics.areEqual(apiRequestUiState, ApiRequestUiState.Loading.INSTANCE)) {
                    bindPhoneActivity.setCodeSending(true);
                } else if (apiRequestUiState instanceof ApiRequestUiState.Error) {
                    // Setting phoneValid on error means a later Success for this stream is skipped
                    // unless the flag is cleared.
                    bindPhoneActivity.phoneValid = true;
                    bindPhoneActivity.setCodeSending(false);
                } else if (apiRequestUiState instanceof ApiRequestUiState.Success) {
                    // Success runs only while phoneValid is false. It sets the flag first, so a
                    // repeated emission does nothing.
                    if (!bindPhoneActivity.phoneValid) {
                        bindPhoneActivity.phoneValid = true;
                        // Clearing codeValid re-arms the tag 1 branch, so the success of the code
                        // request that follows is handled.
                        bindPhoneActivity.codeValid = false;
                        bindPhoneActivity.getViewModel().requestVerificationCode(bindPhoneActivity.pendingPhone);
                    }
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            case 1:
                ApiRequestUiState apiRequestUiState2 = (ApiRequestUiState) obj;
                if (Intrinsics.areEqual(apiRequestUiState2, ApiRequestUiState.Idle.INSTANCE)) {
                    bindPhoneActivity.setCodeSending(false);
                } else if (Intrinsics.areEqual(apiRequestUiState2, ApiRequestUiState.Loading.INSTANCE)) {
                    bindPhoneActivity.setCodeSending(true);
                } else if (apiRequestUiState2 instanceof ApiRequestUiState.Error) {
                    bindPhoneActivity.codeValid = true;
                    bindPhoneActivity.setCodeSending(false);
                } else if (apiRequestUiState2 instanceof ApiRequestUiState.Success) {
                    if (!bindPhoneActivity.codeValid) {
                        bindPhoneActivity.codeValid = true;
                        bindPhoneActivity.setCodeSending(false);
                        ToastUtils.showMultilineToast(bindPhoneActivity, bindPhoneActivity.getString(R.string.profile_info_code_sent));
                        ((BindPhoneBinding) bindPhoneActivity.getBinding()).tvGetCode.setEnabled(false);
                        // The send button is disabled just above. Any earlier countdown job is
                        // cancelled before a new one starts, so a second code request does not
                        // leave the earlier countdown running.
                        Job countdownJob = bindPhoneActivity.pendingJob;
                        if (countdownJob != null) {
                            countdownJob.cancel(null);
                        }
                        // The countdown is tied to the activity's lifecycle scope, and its job is
                        // kept so the next success can cancel it.
                        bindPhoneActivity.pendingJob = Countdown.start(LifecycleOwnerKt.getLifecycleScope(bindPhoneActivity), new BindPhoneCountdownTick(bindPhoneActivity), new BindPhoneCountdownEnd(bindPhoneActivity));
                    }
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            case 2:
                ApiRequestUiState apiRequestUiState3 = (ApiRequestUiState) obj;
                if (Intrinsics.areEqual(apiRequestUiState3, ApiRequestUiState.Idle.INSTANCE)) {
                    bindPhoneActivity.setSubmitting(false);
                } else if (Intrinsics.areEqual(apiRequestUiState3, ApiRequestUiState.Loading.INSTANCE)) {
                    bindPhoneActivity.setSubmitting(true);
                } else if (apiRequestUiState3 instanceof ApiRequestUiState.Error) {
                    bindPhoneActivity.formEnabled = true;
                    bindPhoneActivity.setSubmitting(false);
                } else if (apiRequestUiState3 instanceof ApiRequestUiState.Success) {
                    // formEnabled guards the submit stream in the same way phoneValid and
                    // codeValid guard the other two.
                    if (!bindPhoneActivity.formEnabled) {
                        bindPhoneActivity.formEnabled = true;
                        bindPhoneActivity.setSubmitting(false);
                        String str = bindPhoneActivity.pendingPhone;
                        Intrinsics.checkNotNullParameter(str, "phone");
                        // The phone is stored under profile_mine_phone before the toast and
                        // finish; a null pendingPhone fails the check above first.
                        KvStore2.put(str, "profile_mine_phone");
                        ToastUtils.showMultilineToast(bindPhoneActivity, bindPhoneActivity.getString(R.string.profile_bind_phone_success));
                        bindPhoneActivity.finish();
                    }
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            default:
                // The default branch expects an ApiUiEffect; any other value type throws
                // ClassCastException.
                ToastUtils.showMultilineToast(bindPhoneActivity, ((ApiUiEffect) obj).getMessage());
                return unit;
        }
    }
}
