package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.torvenix.translation.common.feature.ui.LoginActivity;

/**
 * The one-key sign-in page's open status: anything but 1000 (opened) falls back to the password
 * login screen. (Moved out of ActivityCallbackHandler.)
 */
public final class OneKeyLoginAuthListener implements OpenLoginAuthListener {
    public final Object target;

    public OneKeyLoginAuthListener(FragmentActivity target) {
        this.target = target;
    }

    @Override
    public void getOpenLoginAuthStatus(int status, String result) {
        if (status != 1000) {
            Context context = (FragmentActivity) this.target;
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }
}
