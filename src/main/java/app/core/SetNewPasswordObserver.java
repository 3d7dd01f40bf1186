/*
 * Reacts to flow emissions for the set-new-password screen. With tag 0 it treats each value as a
 * request state and drives the loading indicator. On a first success it stores the returned token
 * and profile, saves the account with the screen's phone and pending value, notifies listeners and
 * closes the activity. Any other tag treats the value as a UI effect and shows its message as a
 * toast.
 */
package app.core;

import com.torvenix.translation.common.bean.UserDetail;
import com.torvenix.translation.common.bean.UserInfo;
import com.torvenix.translation.common.bean.UserToken;
import com.torvenix.translation.common.data.network.ApiRequestUiState;
import com.torvenix.translation.common.data.network.ApiUiEffect;
import com.torvenix.translation.common.feature.ui.SetNewPasswordActivity;

public final class SetNewPasswordObserver implements FlowCollector {
    public final int tag;
    public final SetNewPasswordActivity activity;

    public SetNewPasswordObserver(SetNewPasswordActivity setNewPasswordActivity, int i) {
        this.tag = i;
        this.activity = setNewPasswordActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        SetNewPasswordActivity setNewPasswordActivity = this.activity;
        switch (this.tag) {
            case 0:
                ApiRequestUiState apiRequestUiState = (ApiRequestUiState) obj;
                int i = SetNewPasswordActivity.initialValue;
                setNewPasswordActivity.getClass();
                // Idle and Loading are compared by equality to their singleton instances, while
                // Error and Success are matched by type. Any other state throws
                // UnmatchedBranchException.
                if (Intrinsics.areEqual(apiRequestUiState, ApiRequestUiState.Idle.INSTANCE)) {
                    setNewPasswordActivity.showLoading(false);
                } else if (Intrinsics.areEqual(apiRequestUiState, ApiRequestUiState.Loading.INSTANCE)) {
                    setNewPasswordActivity.showLoading(true);
                } else if (apiRequestUiState instanceof ApiRequestUiState.Error) {
                    // An error also sets isFirstLoad, so a later Success is ignored unless the
                    // flag is cleared again.
                    setNewPasswordActivity.isFirstLoad = true;
                    setNewPasswordActivity.showLoading(false);
                } else if (apiRequestUiState instanceof ApiRequestUiState.Success) {
                    // Success is handled only while isFirstLoad is false. The flag is set first,
                    // so a repeated Success emission does nothing.
                    if (!setNewPasswordActivity.isFirstLoad) {
                        setNewPasswordActivity.isFirstLoad = true;
                        setNewPasswordActivity.showLoading(false);
                        UserInfo userInfo = (UserInfo) ((ApiRequestUiState.Success) apiRequestUiState).getData();
                        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
                        String token;
                        UserToken userToken = userInfo.getUserToken();
                        token = "";
                        if (userToken != null) {
                            String token2 = userToken.getToken();
                            // A null token is stored as an empty string under the
                            // profile_mine_token key; with no UserToken at all, nothing is stored.
                            KvStore.put(token2 == null ? "" : token2, "profile_mine_token");
                        }
                        UserDetail userDetail = userInfo.getUserDetail();
                        if (userDetail != null) {
                            ProfileStore.saveProfile(userDetail);
                        }
                        String str = setNewPasswordActivity.phone;
                        String str2 = setNewPasswordActivity.pendingValue;
                        UserToken userToken2 = userInfo.getUserToken();
                        String accessToken = userToken2 != null ? userToken2.getToken() : null;
                        if (accessToken != null) {
                            token = accessToken;
                        }
                        UserDetail userDetail2 = userInfo.getUserDetail();
                        int userId = userDetail2 != null ? userDetail2.getUserId() : 0;
                        RequestParams params = new RequestParams();
                        // Blank tokens and non-positive user ids are left out, so a missing
                        // userDetail (id 0) adds no userId entry.
                        if (!StringHelpers.isBlank(token)) {
                            params.put("token", token);
                        }
                        if (userId > 0) {
                            params.put("userId", String.valueOf(userId));
                        }
                        LoginAccountStore.saveAccount(setNewPasswordActivity, str, str2, params.build());
                        // Listeners are notified after the account is saved, and only then is the
                        // screen finished.
                        AppEventNotifier.notifyListeners();
                        setNewPasswordActivity.finish();
                    }
                } else {
                    throw new UnmatchedBranchException();
                }
                return unit;
            default:
                ToastUtils.showMultilineToast(setNewPasswordActivity, ((ApiUiEffect) obj).getMessage());
                return unit;
        }
    }
}
