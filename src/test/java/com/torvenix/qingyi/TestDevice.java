package com.torvenix.qingyi;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import backend.BackendServer;
import backend.ProfileApi;

/**
 * What a device and its network give the app under Robolectric: the stand-in backend on loopback,
 * named by the settings the app reads (system properties env.*), a signing certificate for the
 * app's package, as an installed APK has, a validated network, and the manifest's content
 * providers (Robolectric doesn't install them; androidx.startup's starts WorkManager).
 */
public final class TestDevice {

    public static final String ACCESS_ID = "test-access-id";
    public static final String ACCESS_SECRET = "test-access-secret";

    private static BackendServer backend;

    private TestDevice() {
    }

    /** Starts the backend once per JVM, before Robolectric creates the Application, and points the app at it. */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start(0, ACCESS_ID, ACCESS_SECRET);
        }
        // another test may have pointed the settings at a server of its own
        System.setProperty("env.API_DOMAIN", backend.baseUrl());
        System.setProperty("env.BAMEN_USER_DOMAIN", backend.baseUrl());
        System.setProperty("env.BAMEN_H5_DOMAIN", ProfileApi.of(backend).fileBase());
        System.setProperty("env.ACCESS_ID", ACCESS_ID);
        System.setProperty("env.ACCESS_SECRET", ACCESS_SECRET);
        return backend;
    }

    /** What the device has done by the time the launcher opens the app. */
    public static void boot(Application app) {
        signPackage(app);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        forgetWorkManager();
        forgetStatic(AppInitializer.class, "sInstance"); // it keeps what it started for the previous Application
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    /**
     * The previous test's process is gone, and its WorkManager with it: the next initialisation
     * builds one for this test's Application and configuration (setDelegate(null) alone would
     * hand back the previous default instance).
     */
    public static void forgetWorkManager() {
        WorkManagerImpl.setDelegate(null);
        forgetStatic(WorkManagerImpl.class, "sDefaultInstance");
    }

    private static void forgetStatic(Class<?> owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs the app's package with a certificate that the app's whitelist doesn't list. */
    public static void signPackage(Application app) {
        PackageInfo info = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        Signature[] signatures = {new Signature(new byte[] {0x30, 0x03, 0x02, 0x01, 0x01})};
        Shadows.shadowOf(signingInfo).setSignatures(signatures);
        info.signingInfo = signingInfo;
        info.signatures = signatures;
    }
}
