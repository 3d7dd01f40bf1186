/*
 * Receives the results of a native ad load for a NativeLoadRequest and reports them to the
 * request's GdtNativeLoader. Method onADLoaded turns each non-null NativeUnifiedADData into an
 * AdDataWrapper. It fills a SparseArray of integer-keyed values from the ad and its app info,
 * passes it to notifyNativeValue and collects the loader's bridge object. The collected list goes
 * to notifyAdSuccess. A null or empty result and onNoAD both end in notifyAdFailed.
 */
package app.core;

import android.content.Context;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.gdt.GdtNativeLoader;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

public final class NativeAdListener implements NativeADUnifiedListener {
    public final NativeLoadRequest request;

    public NativeAdListener(NativeLoadRequest nativeLoadRequest) {
        this.request = nativeLoadRequest;
    }

    @Override
    public final void onADLoaded(List list) {
        // A null or empty list is reported as failure code 80001 with a fixed message.
        if (list != null && list.size() > 0) {
            ArrayList<Object> arrayList = new ArrayList<>();
            Iterator<NativeUnifiedADData> it = list.iterator();
            while (it.hasNext()) {
                NativeUnifiedADData adData = it.next();
                if (adData != null) {
                    // getGMBridge is called once per ad, and its result, not the wrapper, is what
                    // goes into the success list.
                    Function<SparseArray<Object>, Object> gMBridge = this.request.loader.getGMBridge();
                    // The defaults are a default-built VideoOption and no logo params. Values from
                    // the slot value set replace them only when they have the expected types;
                    // otherwise the defaults stay.
                    VideoOption videoOption = new VideoOption.Builder().build();
                    FrameLayout.LayoutParams layoutParams = null;
                    MediationAdSlotValueSet mediationAdSlotValueSet = this.request.adSlotValueSet;
                    if (mediationAdSlotValueSet != null) {
                        Object gdtNativeLogoParams = mediationAdSlotValueSet.getGdtNativeLogoParams();
                        layoutParams = gdtNativeLogoParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) gdtNativeLogoParams : null;
                        Object gdtVideoOption = this.request.adSlotValueSet.getGdtVideoOption();
                        if (gdtVideoOption instanceof VideoOption) {
                            videoOption = (VideoOption) gdtVideoOption;
                        }
                    }
                    Context context = null;
                    // The context is read through a reference; if the reference is absent or
                    // cleared, the wrapper gets a null context.
                    Reference reference = this.request.contextRef;
                    if (reference != null) {
                        context = (Context) reference.get();
                    }
                    NativeLoadRequest nativeLoadRequest = this.request;
                    GdtNativeLoader loader = nativeLoadRequest.loader;
                    boolean flag = nativeLoadRequest.flag;
                    AdDataWrapper adDataWrapper = new AdDataWrapper(loader, gMBridge);
                    // The wrapper is fully set up here, before any values are sent to it through
                    // notifyNativeValue.
                    adDataWrapper.expressAd = false;
                    adDataWrapper.callback = new SwitchingCallback(27, adDataWrapper);
                    adDataWrapper.context = context;
                    adDataWrapper.adData = adData;
                    adDataWrapper.logoParams = layoutParams;
                    adDataWrapper.videoOption = videoOption;
                    adDataWrapper.flag = flag;

                    SparseArray<Object> values = new SparseArray<>();
                    NativeUnifiedADAppMiitInfo appMiitInfo = adData.getAppMiitInfo();
                    if (appMiitInfo != null) {
                        values.put(8056, appMiitInfo.getAppName());
                        values.put(8057, appMiitInfo.getAuthorName());
                        values.put(8078, appMiitInfo.getPackageSizeBytes());
                        // The package size is stored twice: as a long and as an int that keeps
                        // only the low 32 bits. For example, 3,000,000,000 bytes becomes
                        // -1,294,967,296 as an int.
                        values.put(8047, (int) appMiitInfo.getPackageSizeBytes());
                        values.put(8079, appMiitInfo.getPermissionsUrl());
                        values.put(8080, appMiitInfo.getPrivacyAgreement());
                        values.put(8081, appMiitInfo.getVersionName());
                        try {
                            values.put(8551, appMiitInfo.getDescriptionUrl());
                        } catch (Throwable e) {
                            // the description url is optional; failures are ignored
                        }
                    }
                    // The title is stored under two keys, 8045 and 8049.
                    values.put(8045, adData.getTitle());
                    values.put(8046, adData.getDesc());
                    values.put(8061, adData.getCTAText());
                    values.put(8048, adData.getIconUrl());
                    values.put(8050, adData.getImgUrl());
                    values.put(8052, adData.getPictureWidth());
                    values.put(8051, adData.getPictureHeight());
                    values.put(8053, adData.getImgList());
                    values.put(8082, (double) adData.getAppScore());
                    values.put(8049, adData.getTitle());
                    values.put(8055, adData.isAppAd());
                    // The bidding mode decides which price field is sent. Client bidding gets the
                    // ECPM clamped at zero, so -1 becomes 0.0. Multi-bidding gets the ECPM level
                    // instead. Any other mode sends neither.
                    if (adDataWrapper.isClientBidding()) {
                        values.put(8016, Math.max(adData.getECPM(), 0.0));
                    } else if (adDataWrapper.isMultiBidding()) {
                        values.put(8058, adData.getECPMLevel());
                    }
                    // Pattern type 2 maps to 5, types 1 and 4 map to 3, and type 3 maps to 4; any
                    // other type leaves key 8060 unset.
                    if (adData.getAdPatternType() == 2) {
                        values.put(8060, 5);
                    } else if (adData.getAdPatternType() == 4 || adData.getAdPatternType() == 1) {
                        values.put(8060, 3);
                    } else if (adData.getAdPatternType() == 3) {
                        values.put(8060, 4);
                    }
                    // Key 8059 gets 4 for app ads and 3 otherwise, and key 8033 is always false.
                    values.put(8059, adData.isAppAd() ? Integer.valueOf(4) : Integer.valueOf(3));
                    values.put(8033, Boolean.FALSE);
                    adDataWrapper.notifyNativeValue(values);
                    arrayList.add(gMBridge);
                }
            }
            // Success is reported once with every collected bridge; the list can be empty if every
            // entry was null, and that still counts as success.
            this.request.loader.notifyAdSuccess((List<?>) arrayList);
        } else {
            this.request.loader.notifyAdFailed(80001, "请求成功，但无广告可用");
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        NativeLoadRequest nativeLoadRequest = this.request;
        // A null adError is reported as code 80001 with an empty message.
        if (adError != null) {
            nativeLoadRequest.loader.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            nativeLoadRequest.loader.notifyAdFailed(80001, "");
        }
    }
}
