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

    public static boolean isHuawei() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isChineseDevice() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
