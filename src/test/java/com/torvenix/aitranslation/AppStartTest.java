package com.torvenix.aitranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.torvenix.qingyi.R;
import com.torvenix.qingyi.TestDevice;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.core.AdPositionConfig;
import app.core.AppConfig;
import app.core.AppContextHolder;
import app.core.KvStore2;
import app.core.RewardAdConfig;
import app.core.SandboxLifecycle;
import timber.log.Timber;

/** The Application's start and the splash (privacy consent, background start, countdown, home). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Application app;

    @BeforeClass
    public static void device() {
        TestDevice.backend();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestDevice.boot(app);
        TestDevice.backend().setAdConfig(null);
    }

    @Test
    public void applicationStartsBeforeConsentAndInstallsTheSandboxHookAfterIt() {
        assertTrue(app instanceof ZgTranslationApplication);
        assertEquals(Locale.SIMPLIFIED_CHINESE, Locale.getDefault());
        assertSame(app, AppContextHolder.get());
        assertEquals(1, Timber.treeCount());
        // process-wide state outlives a Robolectric test; a new process starts without it
        AppConfig.current = null;
        SandboxLifecycle.callback = null;
        app.onCreate();
        assertNull(AppConfig.current);
        assertNull(SandboxLifecycle.callback);

        KvStore2.put(true, AppConfig.KEY_PRIVACY_AGREED);
        app.onCreate();
        assertSame(app, AppConfig.current);
        assertNotNull(SandboxLifecycle.callback);
        assertEquals(1, Timber.treeCount());
    }

    private ActivityController<SplashActivity> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void waitForRequests() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void agreeingStoresConsentQueuesLoginAndOpensHome() throws Exception {
        SplashActivity splash = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.splash_privacy_title), ((TextView) dialog.findViewById(R.id.title_view)).getText().toString());

        dialog.findViewById(R.id.positive_button).performClick();
        waitForRequests();

        assertTrue(KvStore2.getBoolean(AppConfig.KEY_PRIVACY_AGREED));
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("login_work").get();
        assertEquals(1, work.size());
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancellingFinishesWithoutConsent() {
        SplashActivity splash = launch().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_button).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(KvStore2.getBoolean(AppConfig.KEY_PRIVACY_AGREED));
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withConsentAndASplashAdTheCountdownLeadsHome() throws Exception {
        KvStore2.put(true, AppConfig.KEY_PRIVACY_AGREED);
        TestDevice.backend().setAdConfig("[{\"positionCode\":\"splash_ad\",\"image\":{\"imageUrl\":\"http://127.0.0.1/ad.png\"},\"config\":{\"splashTime\":3}}]");
        SplashActivity splash = launch().get();
        assertNull(ShadowDialog.getLatestDialog());
        waitForRequests();
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theSplashStoresEachAdPositionUnderItsKey() throws Exception {
        KvStore2.put(true, AppConfig.KEY_PRIVACY_AGREED);
        KvStore2.put("kept", "profile_mine_token");
        TestDevice.backend().setAdConfig("[{\"positionCode\":\"localization_reward_video\",\"spaceId\":\"r1\"},"
                + "{\"positionCode\":\"local_import_reward_video\",\"spaceId\":\"i1\",\"mediaAppId\":\"m1\"},"
                + "{\"positionCode\":\"profile_mine_token\",\"spaceId\":\"x\"},"
                + "{\"positionCode\":\"splash_ad\",\"spaceId\":\"s1\",\"image\":{\"imageUrl\":\"http://127.0.0.1/ad.png\"},\"config\":{\"splashTime\":3}}]");
        SplashActivity splash = launch().get();
        waitForRequests();

        // the splash ad is the splash_ad position's, not the list's first: the countdown runs
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
        assertTrue(KvStore2.getString("localization_reward_video").contains("\"spaceId\":\"r1\""));
        assertTrue(KvStore2.getString("splash_ad").contains("\"spaceId\":\"s1\""));
        assertNull(KvStore2.getString("mod_interstitial_ad"));
        assertEquals("kept", KvStore2.getString("profile_mine_token")); // only the app's ad positions
        // the sandbox's and the import screen's reward positions are also held for their readers
        assertEquals("r1", RewardAdConfig.customUrl.getSpaceId());
        assertEquals("m1", AdPositionConfig.config.getMediaAppId());
        splash.finish();

        // the next start's list no longer has the reward ad
        TestDevice.backend().setAdConfig("[]");
        SplashActivity again = launch().get();
        waitForRequests();
        assertNull(KvStore2.getString("localization_reward_video"));
        assertNull(KvStore2.getString("splash_ad"));
        assertNull(RewardAdConfig.customUrl);
        assertNull(AdPositionConfig.config);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
