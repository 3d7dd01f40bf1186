/*
 * Builds an overlay from an inflated layout with two alternative panels, three text controls and a
 * close control, and can launch a component in another package. The constructor styles the panels
 * and close control, shows one panel according to DeviceCheck.isDomestic, and hooks four
 * ClickListener instances to the controls. launchTargetActivity starts an explicit component in
 * packageName from the tracked current activity.
 */
package app.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.qingyi.R;

public final class VipAdView extends FrameLayout {

    public static volatile VipAdView instance;

    public final LinearLayout translationLayout;
    public final LinearLayout domesticLayout;
    public final TextView watchAdText;
    public final TextView goVipText;
    public final TextView obtainDurationText;
    public final FrameLayout closeButton;

    public String packageName;
    /**
     * Kept as given; the constructor does not invoke it.
     */
    public OnResultListener listener;

    public VipAdView(Activity activity, String str, OnResultListener activityCallbackHandler) {
        super(activity);
        this.packageName = str;
        this.listener = activityCallbackHandler;
        // The layout comes from SyncTranslateContext's inflater, not the activity's, and is
        // attached before its children are looked up.
        View inflate = SyncTranslateContext.getInstance().createInflater().inflate(R.layout.han_hua_layout_exhaust, null);
        addView(inflate);
        this.translationLayout = (LinearLayout) inflate.findViewById(R.id.ll_translation);
        this.domesticLayout = (LinearLayout) inflate.findViewById(R.id.ll_translation_domestic);
        SyncTranslateContext instance = SyncTranslateContext.getInstance();
        Context context = getContext();
        StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
        String decrypt = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        String decrypt2 = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        instance.getClass();
        // Each panel gets a stroked background from createStrokedDrawable with 8 and two strings
        // from StringFogDecoder's decrypt; the close control uses 6.
        this.translationLayout.setBackground(SyncTranslateContext.createStrokedDrawable(8, context, decrypt, decrypt2));
        SyncTranslateContext instance2 = SyncTranslateContext.getInstance();
        Context context2 = getContext();
        String decrypt3 = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        String decrypt4 = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        instance2.getClass();
        this.domesticLayout.setBackground(SyncTranslateContext.createStrokedDrawable(8, context2, decrypt3, decrypt4));
        // Only one panel shows: 8 is View.GONE and 0 View.VISIBLE, so domestic devices see
        // domesticLayout and goVipText, others translationLayout.
        this.translationLayout.setVisibility(DeviceCheck.isDomestic() ? 8 : 0);
        this.domesticLayout.setVisibility(DeviceCheck.isDomestic() ? 0 : 8);
        this.watchAdText = (TextView) inflate.findViewById(R.id.tv_watch_ad);
        this.goVipText = (TextView) inflate.findViewById(R.id.tv_go_vip);
        this.goVipText.setVisibility(DeviceCheck.isDomestic() ? 0 : 8);
        this.obtainDurationText = (TextView) inflate.findViewById(R.id.tv_obtain_duration);
        this.closeButton = (FrameLayout) inflate.findViewById(R.id.fl_close);
        SyncTranslateContext instance3 = SyncTranslateContext.getInstance();
        Context context4 = getContext();
        String decrypt5 = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        String decrypt6 = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        instance3.getClass();
        this.closeButton.setBackground(SyncTranslateContext.createStrokedDrawable(6, context4, decrypt5, decrypt6));
        // The listeners share this view and differ only by index 0 to 3, one per control.
        this.watchAdText.setOnClickListener(new ClickListener(this, 0));
        this.goVipText.setOnClickListener(new ClickListener(this, 1));
        this.obtainDurationText.setOnClickListener(new ClickListener(this, 2));
        this.closeButton.setOnClickListener(new ClickListener(this, 3));
    }

    public final void launchTargetActivity() {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        // A launch happens only with a live current activity and a set packageName; otherwise the
        // call does nothing.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && this.packageName != null) {
            try {
                Intent intent = new Intent();
                String s = this.packageName;
                StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
                // The component class name and the extra's key both come from decrypt; the extra
                // carries the current activity's own package name.
                intent.setComponent(new ComponentName(s, stringFogImpl.decrypt(new byte[]{}, new byte[]{})));
                intent.putExtra(stringFogImpl.decrypt(new byte[]{}, new byte[]{}), activity.getPackageName());
                // Any failure to start, such as a missing component, is swallowed and nothing else
                // happens.
                activity.startActivity(intent);
            } catch (Exception unused) {
            }
        }
    }
}
