/*
 * Exposes methods that the profile web page calls from JavaScript, and each one acts through the
 * hosting profile activity. The methods open a QQ friend or group, start the sign-in screen, log
 * out on the UI thread, or return one JSON string. That string merges device parameters from
 * PublicParamsUtils with account values read from KvStore2 and fixed app fields.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.torvenix.translation.common.data.network.PublicParamsUtils;
import com.torvenix.translation.common.feature.ui.ProfileWebViewActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * JavaScript bridge exposed to the profile web page.
 */
public final class ProfileJsBridge {
    /**
     * Serves as the Context for every call and as the runner for UI-thread work.
     */
    public final ProfileWebViewActivity activity;
    public ProfileJsBridge(ProfileWebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void addQQFriend(String number) {
        // Only null is ignored; any other string, including an empty one, is passed on.
        if (number != null) QqHelper.addFriend(activity, number);
    }

    @JavascriptInterface
    public final void goLogin() {
        Context context = activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // LoginActivity (sign-in area) by name until it is in the build
        context.startActivity(new Intent().setClassName(context, "com.torvenix.translation.common.feature.ui.LoginActivity"));
    }

    @JavascriptInterface
    public final void goToMainActivityAndLogOut() {
        Log.d("", "goToMainActivityAndLogOut");
        // JavaScript interface calls arrive on a WebView background thread, so the logout task is
        // posted to the UI thread.
        activity.runOnUiThread(new ProfileLogoutTask(activity));
    }

    /** Public device parameters plus account and app fields, as a JSON string. */
    @JavascriptInterface
    public final String h5Parameter(String params) throws JSONException {
        Log.d("ProfileBridge", "h5Parameter");
        Context context = activity;
        // Device parameters are copied first, so each fixed key put afterwards replaces a device
        // entry of the same name.
        Map<String, String> device = PublicParamsUtils.INSTANCE.getPublicDeviceParamsString(context);
        JSONObject object = new JSONObject();
        for (Map.Entry<String, String> entry : device.entrySet()) {
            object.put(entry.getKey(), entry.getValue());
        }
        // When the stored token is null, JSONObject.put removes the key, so AccessToken is then
        // absent from the result.
        object.put("AccessToken", KvStore2.getString("profile_mine_token"));
        Integer userId = KvStore2.getInt("profile_mine_user_id");
        // A missing stored user id is sent as "0", and the number is written as a string.
        object.put("userId", String.valueOf(userId != null ? userId : 0));
        object.put("platformSource", "9");
        object.put("AccessId", "");
        // Whole seconds since the epoch, as a string; for example, 1700000000123 ms gives
        // "1700000000".
        object.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        object.put("AccessSign", "");
        object.put("packageName", context.getPackageName());
        object.put("appId", "YOUR_APP_ID");
        object.put("taurusAppId", "YOUR_APP_ID");
        object.put("sign", "");
        object.put("source", "");
        object.put("childUserId", "0");
        // versionName and versionCode reuse the device map's version and versionNo entries and
        // fall back to empty strings.
        String version = device.get("version");
        object.put("versionName", version != null ? version : "");
        String versionNo = device.get("versionNo");
        object.put("versionCode", versionNo != null ? versionNo : "");
        object.put("", "0");
        Log.d("ProfileBridge", "h5Parameter params=" + params);
        String result = object.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @JavascriptInterface
    public final void joinQQGroup(String number) {
        // A null number returns before any intent is built.
        if (number == null) return;
        Context context = activity;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent();
        String url = "" + number;
        intent.setData(Uri.parse(url));
        // Launch failures, such as no activity handling the URI, are swallowed, so the page call
        // returns normally.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // ignored
        }
    }
}
