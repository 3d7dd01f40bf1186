package app.core;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.torvenix.translation.common.feature.ui.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The result of a screen that LoginActivity opened for a result: RESULT_OK closes the login
 * screen. (Moved out of ActivityCallbackHandler, case 11.)
 */
public final class LoginResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Object target;

    public LoginResultCallback(LoginActivity target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult activityResult) {
        Object owner = this.target;
                ActivityResult result = activityResult;
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == Activity.RESULT_OK) {
                    ((LoginActivity) owner).finish();
                }
    }
}
