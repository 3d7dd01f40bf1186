/*
 * Deferred navigation actions for the VIP web bridge, chosen by mode and run through invoke, each
 * returning Unit. Mode 0 stacks a new web view on the VIP center page and loads the URL. Mode 1
 * opens the URL with an external VIEW intent, mode 2 shows the string in a toast, and mode 3 opens
 * the payment web page. Any other mode treats the string as a class name and starts that activity.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.torvenix.qingyi.R;
import com.torvenix.translation.common.feature.ui.PayWebViewActivity;
import com.torvenix.translation.common.feature.ui.VipCenterWebViewActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0<Object> {
    /**
     * Holds a URL, the toast text or a class name, depending on mode.
     */
    public final String url;
    public final VipWebJsBridge bridge;
    public final int mode;

    public NavigationAction(VipWebJsBridge bridge, String str, int mode) {
        this.mode = mode;
        this.bridge = bridge;
        this.url = str;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0: {
                VipCenterWebViewActivity vipCenterWebViewActivity = this.bridge.activity;
                String url = this.url;
                // Web views are kept in stacking order with the newest last, so the last entry is
                // the page currently shown.
                ArrayList arrayList = vipCenterWebViewActivity.webViews;
                if (!arrayList.isEmpty()) {
                    // Hide the page that is currently on top before stacking a new one
                    WebView webView = (WebView) CollectionsKt.last(arrayList);
                    webView.loadUrl("javascript:appWebViewHide()");
                }
                // The new view joins both the list and the content panel, and the panel is then
                // made visible (0 is View.VISIBLE). Earlier pages stay in place and are only told
                // through JavaScript to hide.
                WebView newWebView = vipCenterWebViewActivity.createWebView();
                arrayList.add(newWebView);
                ((ActivityVipCenterWebviewBinding) vipCenterWebViewActivity.getBinding()).contentPanel.addView(newWebView);
                ((ActivityVipCenterWebviewBinding) vipCenterWebViewActivity.getBinding()).contentPanel.setVisibility(0);
                newWebView.loadUrl(url);
                return Unit.INSTANCE;
            }
            case 1: {
                String str = this.url;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                VipWebJsBridge vipWebJsBridge = this.bridge;
                // Only starts the intent if some app can handle it, so an unhandled URL shows a
                // failure toast instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(vipWebJsBridge.activity.getPackageManager()) != null) {
                    vipWebJsBridge.activity.startActivity(intent);
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(vipWebJsBridge.activity, R.string.profile_web_open_external_failed, 0).show();
                }
                return Unit.INSTANCE;
            }
            case 2:
                // A null string shows an empty toast.
                Toast.makeText(this.bridge.activity, this.url == null ? "" : this.url, 0).show();
                return Unit.INSTANCE;
            case 3: {
                Context context = this.bridge.activity;
                // The payment page receives the URL under "extra_url".
                Intent intent = new Intent(context, PayWebViewActivity.class).putExtra("extra_url", this.url);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
            default: {
                String className = this.url;
                try {
                    // Any failure to load the class or to start it is logged under "NavAction" and
                    // swallowed, so a bad name never reaches the caller.
                    Class<?> target = Class.forName(className);
                    this.bridge.activity.startActivity(new Intent(this.bridge.activity, target));
                } catch (Throwable e) {
                    Log.e("NavAction", "goToActivity failed: " + className, e);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Shortcut constructor that always builds mode 1, the external open action.
     */
    public NavigationAction(String str, VipWebJsBridge vipWebJsBridge) {
        this.mode = 1;
        this.url = str;
        this.bridge = vipWebJsBridge;
    }
}
