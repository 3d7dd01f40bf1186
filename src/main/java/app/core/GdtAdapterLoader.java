/*
 * Chooses between two loading paths for an ad adapter. When the slot's extra map asks for the v2
 * load type, and both a callback and a context exist, it packs the adapter's bridge and the
 * context into a SparseArray and hands that to the callback. Otherwise it calls the supplied
 * origin loader. Reading the extras also sets the global LogSwitch flag on every call.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;

import java.util.function.Function;

/**
 * GDT adapter v2 loading helper.
 */
public abstract class GdtAdapterLoader {
    /**
     * Try GDT adapter v2 path; fallback to original loader when v2 unavailable.
     */
    public static void loadGdtAdapter(Context context, MediationAdSlotValueSet slotValueSet, Function callback, AdnAdapterBaseFunction adapter, OriginLoaderCallback loader) {
        String loadType = "";
        if (slotValueSet != null && slotValueSet.getExtraObject() != null) {
            // The extra is cast to String, so a non-string value here throws ClassCastException. A
            // missing key leaves null, which TextUtils.equals treats as not matching.
            loadType = (String) slotValueSet.getExtraObject().get("load_type");
        }

        boolean useGdtV2Adapter = TextUtils.equals(loadType, "load_plugin_gdt_adapter_v2");
        boolean gdtV2Enabled = useGdtV2Adapter && callback != null;

        Object canLogValue = Boolean.FALSE;
        if (slotValueSet != null && slotValueSet.getExtraObject() != null) {
            canLogValue = slotValueSet.getExtraObject().get("load_can_log");
        }

        // Anything other than a Boolean true, including a missing key or a null slot, turns
        // logging off.
        LogSwitch.enabled = canLogValue instanceof Boolean && (Boolean) canLogValue;

        boolean loadSuccess = false;
        if (gdtV2Enabled) {
            if (context != null && callback != null) {
                SparseArray<Object> sparseArray = new SparseArray<>();
                sparseArray.put(-99999987, 20000);
                sparseArray.put(-99999985, null);

                Object adapterBridge = adapter;
                // A wrapper is unwrapped so the callback receives the inner bridge rather than the
                // wrapper itself.
                if (adapter instanceof AdnAdapterBridgeWrapper) {
                    adapterBridge = ((AdnAdapterBridgeWrapper) adapter).getBridge();
                }
                sparseArray.put(10010, adapterBridge);
                sparseArray.put(10011, "gdt");
                sparseArray.put(10000, context);

                callback.apply(sparseArray);
                loadSuccess = true;
            }
        }

        // A null context also lands here. If callback.apply throws, the exception propagates and
        // the origin loader is not called.
        if (!gdtV2Enabled || !loadSuccess) {
            loader.useOriginLoader();
        }
    }
}
