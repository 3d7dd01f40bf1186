package app.core;

import android.os.Build;

import java.util.Locale;

/** Device and market checks of the sandbox side. */
public final class DeviceCheck {

    private DeviceCheck() {
    }

    /** This build serves the domestic market (AppNetworkConfig's market is DOMESTIC). */
    public static boolean isDomestic() {
        return true;
    }

    /** The device runs the on-device OCR and translation models (they need a 64-bit ABI). */
    public static boolean isSupported() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    public static boolean isHuawei() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isChineseDevice() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
