/*
 * Exposes methods to JavaScript running in the VIP center WebView, acting on the host activity.
 * Interface calls arrive off the UI thread, so methods that touch views, dialogs or navigation
 * wrap a runnable in VipUiAction and post it with runOnUiThread, returning before it runs. String
 * getters read intent extras, system settings, device parameters or stored profile values and give
 * the page an empty string instead of null. Most string arguments that are null or blank are
 * dropped before anything is posted.
 */
package app.core;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.torvenix.translation.common.data.network.PublicParamsUtils;
import com.torvenix.translation.common.feature.ui.VipCenterWebViewActivity;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VipWebJsBridge {
   /**
    * The host activity, whose intent, lifecycle scope, webViews list, flags and UI thread the
    * bridge methods use.
    */
   public final VipCenterWebViewActivity activity;

   public VipWebJsBridge(VipCenterWebViewActivity activity) {
      this.activity = activity;
   }

   @JavascriptInterface
   public final void H5RefreshVipInfo() {
      Log.d("WZY", "H5RefreshVipInfo");
      VipCenterWebViewActivity host = this.activity;
      // lifecycleScope dispatches on the main thread and is cancelled when the activity is
      // destroyed, so no runOnUiThread wrap is needed and the refresh stops with the screen.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshVipInfoRunnable(host, null));
   }

   @JavascriptInterface
   public final void addQQFriend(String qq) {
      if (qq != null) {
         // A null argument is ignored, and the helper is called directly on the calling thread
         // rather than posted.
         QqHelper.addFriend((Context)this.activity, qq);
      }

   }

   @JavascriptInterface
   public final void closeCurrentWindow() {
      // The integer given to ActivityActionRunnable is the only thing that differs between these
      // calls; bridge methods use distinct codes 0 through 7, so each code must stay paired with
      // its method.
      this.activity.runOnUiThread(new VipUiAction(new ActivityActionRunnable(this, 7)));
   }

   @JavascriptInterface
   public final void closeGkWebViewActivity() {
      this.activity.runOnUiThread(new VipUiAction(new ActivityActionRunnable(this, 3)));
   }

   @JavascriptInterface
   public final void copyGameName(String name) {
      // Null or blank names copy nothing; the service is type-checked, so a missing clipboard is
      // skipped rather than throwing.
      if (name != null && !StringsKt.isBlank(name)) {
         Object service = this.activity.getSystemService("clipboard");
         ClipboardManager manager = null;
         if (service instanceof ClipboardManager) {
            manager = (ClipboardManager)service;
         }

         if (manager != null) {
            // The clip gets a null label; only the text is set.
            manager.setPrimaryClip(ClipData.newPlainText((CharSequence)null, (CharSequence)name));
         }
      }

   }

   @JavascriptInterface
   public final void finishActivity() {
      this.activity.runOnUiThread(new VipUiAction(new ActivityActionRunnable(this, 6)));
   }

   @JavascriptInterface
   public final void finishWebView(boolean finished) {
   }

   @JavascriptInterface
   public final String getAndroidID() {
      // Settings.Secure can return null here, which becomes an empty string for the page.
      String androidId = Settings.Secure.getString(this.activity.getContentResolver(), "android_id");
      String result = androidId;
      if (androidId == null) {
         result = "";
      }

      return result;
   }

   @JavascriptInterface
   public final String getIMEI() {
      return "";
   }

   @JavascriptInterface
   public final String getMacAddress() {
      return "";
   }

   @JavascriptInterface
   public final int getOpenWebViewCount() {
      // Reports the size of the activity's webViews list at the moment of the call, read from the
      // JavaScript thread.
      return this.activity.webViews.size();
   }

   @JavascriptInterface
   public final String getSource() {
      // This is the same extra_source intent extra that h5Parameter sends under the key source.
      String source = this.activity.getIntent().getStringExtra("extra_source");
      String result = source;
      if (source == null) {
         result = "";
      }

      return result;
   }

   @JavascriptInterface
   public final String getUUID() {
      // This method and getVersionCode each rebuild the whole device parameter map per call and
      // pick one key, giving an empty string if it is absent.
      Map params = PublicParamsUtils.INSTANCE.getPublicDeviceParamsString((Context)this.activity);
      String uuid = (String)params.get("uuid");
      String result = uuid;
      if (uuid == null) {
         result = "";
      }

      return result;
   }

   @JavascriptInterface
   public final String getVersionCode() {
      Map params = PublicParamsUtils.INSTANCE.getPublicDeviceParamsString((Context)this.activity);
      String versionNo = (String)params.get("versionNo");
      String result = versionNo;
      if (versionNo == null) {
         result = "";
      }

      return result;
   }

   @JavascriptInterface
   public final void goBackCount(int count) {
      // The count is handed to GoBackRunnable unchanged.
      this.activity.runOnUiThread(new VipUiAction(new GoBackRunnable(this, count)));
   }

   @JavascriptInterface
   public final void goLogin() {
      this.activity.runOnUiThread(new VipUiAction(new ActivityActionRunnable(this, 0)));
   }

   @JavascriptInterface
   public final void goToActivity(String target) {
      if (target != null && !StringsKt.isBlank(target)) {
         // The integer tells NavigationAction how to treat the string: goToActivity,
         // intentWebActivity, isAddWebView and showToast pass 4, 3, 0 and 2.
         this.activity.runOnUiThread(new VipUiAction(new NavigationAction(this, target, 4)));
      }

   }

   @JavascriptInterface
   public final void goToMainActivityAndLogOut() {
      Log.d("wzy", "goToMainActivityAndLogOut");
      this.activity.runOnUiThread(new VipUiAction(new ActivityActionRunnable(this, 5)));
   }

   @JavascriptInterface
   public final void goToPayChannelActivity(int type, String totalAmount, String memberId) {
      Log.d("WZY", "goToPayChannelActivity type=" + type + ", totalAmount=" + totalAmount + ", memberId=" + memberId);
      PayChannelRunnable runnable = new PayChannelRunnable(this, type, totalAmount, memberId);
      this.activity.runOnUiThread(new VipUiAction(runnable));
   }

   @JavascriptInterface
   public final void goToSubscriptionActivity() {
      VipCenterWebViewActivity host = this.activity;
      host.runOnUiThread(new VipUiAction(new ActivityActionRunnable(this, 1)));
   }

   @JavascriptInterface
   public final String h5Parameter(String params) throws JSONException {
      VipCenterWebViewActivity host = this.activity;
      Map deviceParams = PublicParamsUtils.INSTANCE.getPublicDeviceParamsString((Context)this.activity);
      JSONObject result = new JSONObject();
      // Device parameters are copied first, so any fixed key put below with the same name
      // overwrites the device value.
      Iterator iterator = deviceParams.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         result.put((String)entry.getKey(), entry.getValue());
      }

      result.put("AccessToken", KvStore2.getString("profile_mine_token"));
      // A missing stored user id becomes 0 and is sent as the string "0".
      Integer storedUserId = KvStore2.getInt("profile_mine_user_id");
      int userId;
      if (storedUserId != null) {
         userId = (Integer)storedUserId;
      } else {
         userId = 0;
      }

      result.put("userId", String.valueOf(userId));
      result.put("platformSource", "9");
      result.put("AccessId", "");
      // Integer division gives whole seconds; for example, 12345 ms becomes "12".
      result.put("time", String.valueOf(System.currentTimeMillis() / (long)1000));
      result.put("AccessSign", "");
      result.put("packageName", host.getPackageName());
      result.put("appId", "1313");
      result.put("taurusAppId", "1313");
      result.put("sign", "");
      String text = host.getIntent().getStringExtra("extra_source");
      String value = text;
      if (text == null) {
         value = "";
      }

      result.put("source", value);
      result.put("childUserId", "0");
      // versionName comes from the device key version and versionCode from versionNo, each empty
      // when absent.
      value = (String)deviceParams.get("version");
      if (value != null) {
         text = value;
      } else {
         text = "";
      }

      result.put("versionName", text);
      value = (String)deviceParams.get("versionNo");
      if (value != null) {
         text = value;
      } else {
         text = "";
      }

      result.put("versionCode", text);
      result.put("zhuoyi", "0");
      // The result holds the access token, so only the request is logged.
      Log.d("WZY", "h5Parameter params=" + params);
      // A JSONException from any put propagates to the JavaScript caller instead of producing a
      // partial result.
      String json = result.toString();
      return json;
   }

   @JavascriptInterface
   public final void hideWebViewLoading() {
      this.activity.runOnUiThread(new VipUiAction(new ActivityActionRunnable(this, 4)));
   }

   @JavascriptInterface
   public final void intentActivity(String url) {
      // Delegates entirely, so the same blank check and posting apply.
      this.openExternalViewer(url);
   }

   @JavascriptInterface
   public final void intentWebActivity(String url) {
      if (url != null && !StringsKt.isBlank(url)) {
         this.activity.runOnUiThread(new VipUiAction(new NavigationAction(this, url, 3)));
      }

   }

   @JavascriptInterface
   public final void isAddWebView(String url) {
      if (url != null && !StringsKt.isBlank(url)) {
         this.activity.runOnUiThread(new VipUiAction(new NavigationAction(this, url, 0)));
      }

   }

   @JavascriptInterface
   public final void joinQQGroup(String key) {
      if (key != null) {
         Context context = (Context)this.activity;
         Intent intent = new Intent();
         // The key is appended to the end of a fixed URI prefix.
         intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D".concat(key)));

         // This runs directly on the calling thread; any failure to start, such as no app handling
         // the scheme, is swallowed so the page call returns normally.
         try {
            context.startActivity(intent);
         } catch (Exception e) {
         }

      }
   }

   @JavascriptInterface
   public final void openExternalViewer(String url) {
      if (url != null && !StringsKt.isBlank(url)) {
         // Uses the two-argument NavigationAction form with the string first, unlike the coded
         // calls.
         this.activity.runOnUiThread(new VipUiAction(new NavigationAction(url, this)));
      }

   }

   @JavascriptInterface
   public final void paySuccessFromGame() {
      this.activity.runOnUiThread(new VipUiAction(new ActivityActionRunnable(this, 2)));
   }

   @JavascriptInterface
   public final boolean persisted() {
      // Returns the activity's webViewSwitched flag as is.
      return this.activity.webViewSwitched;
   }

   @JavascriptInterface
   public final void setActionBarMiddleTitle(String title, boolean visible) {
      // The title is passed on without a null check, unlike the texts in showTipsDialog.
      this.activity.runOnUiThread(new VipUiAction(new SetTitleRunnable(title, this, visible)));
   }

   @JavascriptInterface
   public final void showTipsDialog(String title, String message, String button) {
      // Null texts become empty strings, and a blank button label falls back to a string resource
      // taken from the activity.
      String titleText = title;
      if (title == null) {
         titleText = "";
      }

      String messageText = message;
      if (message == null) {
         messageText = "";
      }

      String buttonSource = button;
      if (button == null) {
         buttonSource = "";
      }

      String buttonText = buttonSource;
      if (StringsKt.isBlank(buttonSource)) {
         buttonText = this.activity.getString(17039370);
      }

      VipCenterWebViewActivity host = this.activity;
      // The builder and its texts are set up on the calling thread when the method reference is
      // formed, but show runs later on the UI thread. The post happens only if the activity was
      // neither finishing nor destroyed when checked.
      if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
         host.runOnUiThread((new AlertDialog.Builder((Context)host)).setTitle((CharSequence)titleText).setMessage((CharSequence)messageText).setPositiveButton((CharSequence)buttonText, new DialogDismissListener())::show);
      }

   }

   @JavascriptInterface
   public final void showToast(String message) {
      // The message goes to NavigationAction without a null or blank check.
      this.activity.runOnUiThread(new VipUiAction(new NavigationAction(this, message, 2)));
   }
}
