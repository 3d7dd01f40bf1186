/*
 * Requests native ads from the ad SDK for one slot configuration. It creates either an express ad
 * or a unified ad depending on the slot. Express loads report to the single listener held by this
 * loader, while unified loads get a new GdtUnifiedAdListener each time. The loader passes itself
 * into both listeners so they can reach the owning draw loader.
 */
package app.core;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.GdtDrawLoader;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.HashMap;

public final class GdtNativeAdLoader {
    public static final HashMap adCache = new HashMap();
    public boolean loading;
    public final GdtDrawLoader drawLoader;
    /**
     * One listener is created per loader and reused across every express load.
     */
    public final GdtExpressAdListener listener = new GdtExpressAdListener(this);

    public GdtNativeAdLoader(GdtDrawLoader drawLoader) {
        this.drawLoader = drawLoader;
    }

    /**
     * Starts from the SDK size (-1, -2). A positive express width replaces only the first value
     * and keeps -2. For example, a width of 320.7f gives ADSize(320, -2), while a width of 0 keeps
     * (-1, -2).
     */
    public static ADSize buildAdSize(MediationAdSlotValueSet mediationAdSlotValueSet) {
        ADSize aDSize = new ADSize(-1, -2);
        if (mediationAdSlotValueSet.getExpressWidth() > 0.0f) {
            return new ADSize((int) mediationAdSlotValueSet.getExpressWidth(), -2);
        }
        return aDSize;
    }

    public final void loadAd(Context context, MediationAdSlotValueSet mediationAdSlotValueSet) {
        if (mediationAdSlotValueSet.isExpress()) {
            // The ad object is built on the application context, so it does not keep a reference
            // to the context passed in.
            Context applicationContext = context.getApplicationContext();
            GdtDrawLoader gdtDrawLoader = this.drawLoader;
            // With server bidding, the bid payload from getAdm() is passed as an extra constructor
            // argument. Otherwise the four-argument constructor is used.
            NativeExpressAD nativeExpressAD = gdtDrawLoader.isServerBidding() ? new NativeExpressAD(applicationContext, buildAdSize(mediationAdSlotValueSet), mediationAdSlotValueSet.getADNId(), this.listener, gdtDrawLoader.getAdm()) : new NativeExpressAD(applicationContext, buildAdSize(mediationAdSlotValueSet), mediationAdSlotValueSet.getADNId(), this.listener);
            int gdtMaxVideoDuration = mediationAdSlotValueSet.getGdtMaxVideoDuration();
            int gdtMinVideoDuration = mediationAdSlotValueSet.getGdtMinVideoDuration();
            // Duration limits apply only when they are positive. A value of 0 or below leaves the
            // SDK default in place.
            if (gdtMinVideoDuration > 0) {
                nativeExpressAD.setMinVideoDuration(gdtMinVideoDuration);
            }
            if (gdtMaxVideoDuration > 0) {
                nativeExpressAD.setMaxVideoDuration(gdtMaxVideoDuration);
            }
            // Uses the slot's option only if it really is a VideoOption. Any other object, or
            // null, falls back to a freshly built default option.
            nativeExpressAD.setVideoOption(mediationAdSlotValueSet.getGdtVideoOption() instanceof VideoOption ? (VideoOption) mediationAdSlotValueSet.getGdtVideoOption() : new VideoOption.Builder().build());
            nativeExpressAD.loadAD(mediationAdSlotValueSet.getAdCount());
            return;
        }
        Context applicationContext2 = context.getApplicationContext();
        // The unified path sets duration limits but no video option, and it loads the slot's ad
        // count through loadData.
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(applicationContext2, mediationAdSlotValueSet.getADNId(), new GdtUnifiedAdListener(applicationContext2, mediationAdSlotValueSet, this));
        int gdtMaxVideoDuration2 = mediationAdSlotValueSet.getGdtMaxVideoDuration();
        int gdtMinVideoDuration2 = mediationAdSlotValueSet.getGdtMinVideoDuration();
        if (gdtMinVideoDuration2 > 0) {
            nativeUnifiedAD.setMinVideoDuration(gdtMinVideoDuration2);
        }
        if (gdtMaxVideoDuration2 > 0) {
            nativeUnifiedAD.setMaxVideoDuration(gdtMaxVideoDuration2);
        }
        nativeUnifiedAD.loadData(mediationAdSlotValueSet.getAdCount());
    }
}
