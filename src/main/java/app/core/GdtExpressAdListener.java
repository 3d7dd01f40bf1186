/*
 * Adapts callbacks from the GDT express native ad SDK to a mediation loader. On load, each ad view
 * with bound data is wrapped in a GdtNativeAd and filled with a SparseArray of values. The wrapper
 * is then stored in the static NativeLoadRequest.nativeAdMap, keyed by its view, and the wrappers
 * go to the loader as one batch. Later click, exposure, close and render callbacks find the
 * wrapper by view and forward the event; a close also removes the entry and destroys the view.
 * Load failures reach the loader with the SDK's code and message, or with code 80001.
 */
package app.core;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.GdtNativeLoader;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

public final class GdtExpressAdListener implements NativeExpressAD.NativeExpressADListener {

    /**
     * Supplies the loader and the bidding flag shared by every ad built from one load.
     */
    public final NativeLoadRequest request;

    public GdtExpressAdListener(NativeLoadRequest nativeLoadRequest) {
        this.request = nativeLoadRequest;
    }

    @Override // com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        // If the map is null the event is dropped, and views with no entry, such as ones already
        // closed, are ignored.
        HashMap hashMap = NativeLoadRequest.nativeAdMap;
        if (hashMap != null) {
            GdtNativeAd gdtNativeAd = (GdtNativeAd) hashMap.get(nativeExpressADView);
            if (gdtNativeAd != null) {
                gdtNativeAd.notifyOnClickAd();
            }
        }
    }

    @Override // com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        HashMap hashMap = NativeLoadRequest.nativeAdMap;
        if (hashMap != null) {
            GdtNativeAd gdtNativeAd = (GdtNativeAd) hashMap.get(nativeExpressADView);
            if (gdtNativeAd != null) {
                // The close callback carries no reason, so a dislike is reported with a fixed
                // reason string and an empty map, then a selection with index -1.
                gdtNativeAd.notifyDislikeClick("gdt\u4fe1\u606f\u6d41\u6a21\u677fdislike\u63a5\u53e3\u65e0\u5173\u95ed\u539f\u56e0", new HashMap<>());
                gdtNativeAd.notifyDislikeSelect(-1, "gdt\u4fe1\u606f\u6d41\u6a21\u677fdislike\u63a5\u53e3\u65e0\u5173\u95ed\u539f\u56e0");
            }
            // The entry is removed even when no wrapper was found, and the view is destroyed
            // afterwards, so later callbacks for this view find nothing.
            hashMap.remove(nativeExpressADView);
        }
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    @Override // com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        HashMap hashMap = NativeLoadRequest.nativeAdMap;
        if (hashMap != null) {
            GdtNativeAd gdtNativeAd = (GdtNativeAd) hashMap.get(nativeExpressADView);
            if (gdtNativeAd != null) {
                gdtNativeAd.notifyOnShowAd();
            }
        }
    }

    @Override // com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    @Override // com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener
    public void onADLoaded(List list) {
        // A null or empty list is reported as failure 80001. A non-empty list whose views all lack
        // bound data is still reported as a success with an empty batch.
        if (list != null && list.size() != 0) {
            ArrayList<Object> arrayList = new ArrayList<>();
            for (NativeExpressADView nativeExpressADView : (List<NativeExpressADView>) list) {
                // Views without bound data are skipped and are not part of the batch.
                if (nativeExpressADView != null && nativeExpressADView.getBoundData() != null) {
                    Function<SparseArray<Object>, Object> gmBridge = this.request.loader.getGMBridge();
                    HashMap hashMap = NativeLoadRequest.nativeAdMap;
                    NativeLoadRequest nativeLoadRequest = this.request;
                    GdtNativeLoader gdtNativeLoader = nativeLoadRequest.loader;
                    boolean bidding = nativeLoadRequest.bidding;
                    GdtNativeAd nativeAdObject = new GdtNativeAd(gdtNativeLoader, gmBridge);
                    nativeAdObject.destroyed = false;
                    // This listener is attached to the view only for pattern type 2 below.
                    CallbackAdapter mediaListener = new CallbackAdapter(26, nativeAdObject);
                    nativeAdObject.adView = nativeExpressADView;
                    nativeAdObject.request = nativeLoadRequest;
                    nativeAdObject.biddingEnabled = bidding;
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    AdData boundData = nativeExpressADView.getBoundData();
                    int adPatternType = boundData.getAdPatternType();
                    // Pattern type 2 gets the media listener and value 5 under key 8060, and type
                    // 3 gets 4. Every other type, including 1 and 4, gets 3.
                    if (adPatternType == 2) {
                        nativeExpressADView.setMediaListener(mediaListener);
                        sparseArray.put(8060, 5);
                    } else if (boundData.getAdPatternType() == 4 || boundData.getAdPatternType() == 1
                            || boundData.getAdPatternType() != 3) {
                        sparseArray.put(8060, 3);
                    } else {
                        sparseArray.put(8060, 4);
                    }
                    sparseArray.put(8033, Boolean.TRUE);
                    sparseArray.put(8045, boundData.getTitle());
                    sparseArray.put(8046, boundData.getDesc());
                    sparseArray.put(8059, 3);
                    // Client bidding stores the eCPM under 8016, clamped at zero so -5 becomes
                    // 0.0. Otherwise multi-bidding stores the eCPM level under 8058, and if
                    // neither applies no price is stored.
                    if (nativeAdObject.isClientBidding()) {
                        sparseArray.put(8016, Math.max(boundData.getECPM(), 0.0d));
                    } else if (nativeAdObject.isMultiBidding()) {
                        sparseArray.put(8058, boundData.getECPMLevel());
                    }
                    sparseArray.put(8033, Boolean.TRUE);
                    nativeAdObject.notifyNativeValue(sparseArray);
                    // Registering the wrapper under its view is what lets the later view callbacks
                    // reach it.
                    hashMap.put(nativeExpressADView, nativeAdObject);
                    arrayList.add(nativeAdObject);
                }
            }
            this.request.loader.notifyAdSuccess(arrayList);
            return;
        }
        this.request.loader.notifyAdFailed(80001, "list is empty");
    }

    @Override // com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener
    public void onNoAD(AdError adError) {
        NativeLoadRequest nativeLoadRequest = this.request;
        if (adError != null) {
            // The SDK's own error code and message are forwarded; a null error falls back to code
            // 80001.
            nativeLoadRequest.loader.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            nativeLoadRequest.loader.notifyAdFailed(80001, "adError is null");
        }
    }

    @Override // com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        HashMap hashMap = NativeLoadRequest.nativeAdMap;
        if (hashMap != null) {
            GdtNativeAd gdtNativeAd = (GdtNativeAd) hashMap.get(nativeExpressADView);
            if (gdtNativeAd != null) {
                // Render failures use code 80003 with a fixed message string.
                gdtNativeAd.notifyRenderFail(nativeExpressADView, 80003, "\u6e32\u67d3\u5931\u8d25");
            }
        }
    }

    @Override // com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        HashMap hashMap = NativeLoadRequest.nativeAdMap;
        if (hashMap != null) {
            GdtNativeAd gdtNativeAd = (GdtNativeAd) hashMap.get(nativeExpressADView);
            if (gdtNativeAd != null) {
                gdtNativeAd.notifyRenderSuccess(-1.0f, -2.0f);
            }
        }
    }
}
