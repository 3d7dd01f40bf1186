/*
 * Attaches a floating translation tool and a host-service connection to each resumed activity,
 * using activity lifecycle events. attachToApplication finds the current Application through
 * reflection, then either registers this callback directly or posts a LifecycleRegistrar to the
 * main looper. On resume, the previous tool is released and a new BmFloatTool with two
 * SyncTranslateHostAdapter instances is built; TranslationManager, AppSession and
 * HostServiceClient are pointed at it, and a PackageSession per package name is marked active. On
 * pause, the tool is released again and the session is marked inactive. wasFloatVisible and
 * hadActiveTopTip carry the tool's visible state across this release-and-rebuild. Instances of the
 * two sandbox ad activity classes are skipped in pause, resume and destroy.
 */
package com.torvenix.translation.common.sandbox;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.translation.common.sandbox.activity.SandboxExternalAdvActivity;
import com.torvenix.translation.common.sandbox.activity.SandboxRewardAdvActivity;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;

import app.core.AppSession;
import app.core.FloatingWindowHelper;
import app.core.StringFogDecoder;
import app.core.TrialState;
import app.core.MainHandler;
import app.core.IntentInterceptHandler;
import app.core.LifecycleRegistrar;
import app.core.TranslationSettingsDialog;
import app.core.LaunchTimerTask;
import app.core.LogUtils;
import app.core.PackageSession;
import app.core.FloatTipRefreshTask;
import app.core.KvStore2;
import app.core.AppContextHolder;
import app.core.ActivityStack;
import app.core.WindowCallbackHandler;
import app.core.SyncTranslateContext;
import app.core.ActivityReadyRunnable;
import app.core.ActivityTracker;
import app.core.TrialCheck;
import app.core.HostServiceClient;
import app.core.TranslationManager;
import app.core.AsyncInvoker;
import app.core.SandboxFlags;
import app.core.ViewUpdateTask;

public final class GameLifecycleCallBackImpl implements Application.ActivityLifecycleCallbacks {
    /**
     * Tool bound to the currently resumed activity; null between a pause and the next resume, and
     * assigned only after the new tool has been wired up in onActivityResumed.
     */
    public BmFloatTool floatTool;
    /**
     * Main-looper handler used to post the FloatTipRefreshTask 300 ms after each resume.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Session for the package of the last resumed activity; it is stopped, released and replaced
     * when an activity of a different package resumes.
     */
    public PackageSession session;
    /**
     * Set when the first LaunchTimerTask is scheduled, so this instance starts only one 5-second
     * timer however many foreign-package activities are created.
     */
    public boolean timerScheduled;
    /**
     * Float visibility captured in releaseFloatTool and read on the next resume to decide whether
     * the tip overlay is reopened.
     */
    public boolean wasFloatVisible;
    public boolean hadActiveTopTip; // 悬浮气泡之前是否显示着翻译条（用于切回 App 后恢复）

    /**
     * 通过反射获取当前 Application，按配置决定延迟处理或直接注册 ActivityLifecycleCallbacks。
     */
    public final void attachToApplication() {
        try {
            // Loads a class and invokes a static no-argument method on it to obtain the
            // Application; any failure in this chain lands in the outer catch and is only logged.
            Class<?> targetClass = Class.forName(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
            Application application = (Application) targetClass.getMethod(StringFogDecoder.decryptString(new byte[]{}, new byte[]{})).invoke(null);
            if (application != null) {
                Log.e(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}), "onCreate1:" + application);
                // If the base context has no application context yet, registration is deferred by
                // posting LifecycleRegistrar in mode 0 and returning before the class-name list is
                // read.
                Application applicationContext = (Application) application.getBaseContext().getApplicationContext();
                if (applicationContext == null) {
                    new Handler(application.getMainLooper()).post(new LifecycleRegistrar(application, this, 0));
                    return;
                }
                // The stored value is parsed as a JSON array of class names. An empty value, or a
                // parse failure, adds one default name. For example, ["a.B","c.D"] gives a
                // two-name list, while text that is not JSON gives only the default. Names read
                // before a failing element stay in the list.
                String storedValue = KvStore2.getString(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                List<String> list = new ArrayList<>();
                if (TextUtils.isEmpty(storedValue)) {
                    list.add(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                } else {
                    try {
                        JSONArray jSONArray = new JSONArray(storedValue);
                        int length = jSONArray.length();
                        for (int i2 = 0; i2 < length; i2++) {
                            Log.e(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}), "" + jSONArray.getString(i2));
                            list.add(jSONArray.getString(i2));
                        }
                    } catch (Exception ignored) {
                        list.add(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                    }
                }
                // Registration is posted in mode 1 only when the Application's class name is
                // listed and the application context is that same object. In every other case,
                // this callback is registered immediately on the application context.
                if (list.contains(applicationContext.getClass().getName()) && applicationContext == application) {
                    new Handler(application.getMainLooper()).post(new LifecycleRegistrar(application, this, 1));
                } else {
                    applicationContext.registerActivityLifecycleCallbacks(this);
                }
            }
        } catch (Exception e) {
            LogUtils.w("", e, StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 异步初始化，返回结果保存在 AtomicReference 中供回调使用。
     */
    public final void startAsyncInit() {
        try {
            // The handler receives the same reference, so the value returned by
            // AsyncInvoker.invoke becomes readable through it only after set runs; until then the
            // reference holds null. An exception from the call is logged and dropped.
            AtomicReference atomicReference = new AtomicReference();
            atomicReference.set(AsyncInvoker.invoke(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}), StringFogDecoder.decryptString(new byte[]{}, new byte[]{}), new IntentInterceptHandler(0, atomicReference)));
        } catch (Exception e2) {
            Log.w(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}), "" + e2);
        }
    }

    /**
     * The engine has preloaded the guest app (DispatchRunnable, after its start-up tasks): the
     * guest's activity starts get their intercept.
     */
    public final void onPreloadFinished() {
        // Each call starts a new AsyncInvoker call with a fresh reference.
        startAsyncInit();
    }

    /**
     * A resumed guest activity has been laid out (ActivityReadyRunnable, posted to its decor view):
     * the floating tool takes the screen size and moves to the nearer edge.
     */
    public final void onActivityReady() {
        snapFloatToEdge();
    }

    /**
     * Returns at once when no tool is attached, which leaves the saved flags untouched, so a
     * second release cannot overwrite the snapshot. Otherwise the teardown runs in a fixed order:
     * cancel the pending task, close the overlay, detach the floating helper, clear the global
     * adapter, remove the view, then drop view and activity references.
     */
    public final void releaseFloatTool() {
        BmFloatTool bmFloatTool = this.floatTool;
        if (bmFloatTool == null) {
            return;
        }
        // Both flags are read before the overlay is closed below. hadActiveTopTip is true only
        // when the overlay exists, its menu is open, and it reports an active top tip.
        this.wasFloatVisible = bmFloatTool.isFloatVisible();
        this.hadActiveTopTip = bmFloatTool.tipOverlay != null && bmFloatTool.tipOverlay.content.menuOpen && bmFloatTool.tipOverlay.getHasActiveTopTip();
        bmFloatTool.released = true;
        Handler handler = bmFloatTool.handler;
        if (handler != null) {
            Runnable runnable = bmFloatTool.pendingTask;
            if (runnable != null) {
                // A pending task removed here cannot run after the tool's views are cleared at the
                // end of this method.
                handler.removeCallbacks(runnable);
            }
        }
        if (bmFloatTool.tipOverlay != null) {
            bmFloatTool.tipOverlay.content.close(false);
            bmFloatTool.tipOverlay = null;
        }
        SyncTranslateHostAdapter syncTranslateHostAdapter = bmFloatTool.floatAdapter;
        // floatAdapter is read without a check; onActivityResumed creates one for every tool
        // before storing it in floatTool. The helper is detached only if attached, and its fields
        // are then nulled so it holds no activity or window.
        FloatingWindowHelper floatingWindowHelper = (FloatingWindowHelper) syncTranslateHostAdapter.state;
        if (floatingWindowHelper != null) {
            if (floatingWindowHelper.attached) {
                floatingWindowHelper.detach();
            }
            floatingWindowHelper.activity = null;
            floatingWindowHelper.contentView = null;
            floatingWindowHelper.windowManager = null;
            floatingWindowHelper.layoutParams = null;
            syncTranslateHostAdapter.state = null;
        }
        // Clears the wrapper installed on resume, so TranslationManager no longer points at this
        // tool's translateAdapter.
        TranslationManager.getInstance().hostAdapter = null;
        // The view is removed only if it was added; the later nulling would otherwise leave a
        // window entry with no reference to remove it by.
        if (bmFloatTool.added) {
            bmFloatTool.removeFromWindow();
        }
        // 释放 BmFloatTool 持有的 Activity 及 View 引用
        bmFloatTool.windowManager = null;
        bmFloatTool.layoutParams = null;
        bmFloatTool.contentView = null;
        bmFloatTool.floatView = null;
        bmFloatTool.hostActivity = null;
        floatTool = null;
    }

    /**
     * Moves the tool's button, and then the helper window held by floatAdapter, to the edge of the
     * half they are on. Each one decides its side from the screen width before refreshing it, and
     * positions itself using the refreshed width.
     */
    public final void snapFloatToEdge() {
        BmFloatTool bmFloatTool = floatTool;
        if (bmFloatTool != null) {
            StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
            // 判断悬浮按钮当前在屏幕左半还是右半
            boolean snapRight = bmFloatTool.layoutParams != null && bmFloatTool.layoutParams.x > bmFloatTool.screenWidth / 2;
            bmFloatTool.refreshScreenSize();
            if (bmFloatTool.layoutParams != null) {
                if (snapRight) {
                    // 吸附到右侧边缘：按钮视觉中心对齐屏幕右边缘
                    int halfWidth = (bmFloatTool.floatView != null && bmFloatTool.floatView.getMeasuredWidth() > 0)
                            ? bmFloatTool.floatView.getMeasuredWidth() / 2 : 10;
                    // An unmeasured view counts as 10 px half-width. Math.max keeps x at 0 or
                    // above if the screen is narrower than the half-width.
                    bmFloatTool.layoutParams.x = Math.max(0, bmFloatTool.screenWidth - halfWidth);
                } else {
                    // 吸附到左侧边缘：x 不小于 0
                    if (bmFloatTool.layoutParams.x <= 0) {
                        bmFloatTool.layoutParams.x = 0;
                    }
                }
            }
            // Clamping runs after the edge snap, so the final x also respects the tool's own
            // bounds before updateLayout applies it.
            bmFloatTool.clampPosition();
            bmFloatTool.updateLayout();
            SyncTranslateHostAdapter syncTranslateHostAdapter = bmFloatTool.floatAdapter;
            if (syncTranslateHostAdapter != null) {
                FloatingWindowHelper floatingWindowHelper = (FloatingWindowHelper) syncTranslateHostAdapter.state;
                if (floatingWindowHelper != null) {
                    // 判断悬浮按钮当前在屏幕左半还是右半
                    snapRight = floatingWindowHelper.layoutParams != null && floatingWindowHelper.layoutParams.x > floatingWindowHelper.screenWidth / 2;
                    StringFogImpl stringFog = StringFogDecoder.stringFog;
                    stringFog.decrypt(new byte[]{}, new byte[]{});
                    if (floatingWindowHelper.windowManager != null) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        // Width and height are refreshed from the window manager's default
                        // display; without a window manager the previous values stay.
                        floatingWindowHelper.windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                        floatingWindowHelper.screenWidth = displayMetrics.widthPixels;
                        floatingWindowHelper.screenHeight = displayMetrics.heightPixels;
                    }
                    stringFog.decrypt(new byte[]{}, new byte[]{});
                    if (floatingWindowHelper.layoutParams != null) {
                        if (snapRight) {
                            // 吸附到右侧边缘：按钮视觉中心对齐屏幕右边缘
                            int halfWidth = (floatingWindowHelper.contentView != null && floatingWindowHelper.contentView.getMeasuredWidth() > 0)
                                    ? floatingWindowHelper.contentView.getMeasuredWidth() / 2 : 10;
                            floatingWindowHelper.layoutParams.x = Math.max(0, floatingWindowHelper.screenWidth - halfWidth);
                        } else {
                            // 吸附到左侧边缘：x 不小于 0
                            if (floatingWindowHelper.layoutParams.x <= 0) {
                                floatingWindowHelper.layoutParams.x = 0;
                            }
                        }
                    }
                    stringFog.decrypt(new byte[]{}, new byte[]{});
                    floatingWindowHelper.clampPosition();
                    floatingWindowHelper.updateLayout();
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        String packageName = activity.getPackageName();
        // Only activities whose package differs from the host context's package can start the
        // single 5-second LaunchTimerTask.
        if (!TextUtils.equals(AppContextHolder.context.getPackageName(), packageName)) {
            if (!timerScheduled) {
                timerScheduled = true;
                new Timer().schedule(new LaunchTimerTask(activity, packageName), 5000L);
            }
        }
        Window window = activity.getWindow();
        Window.Callback callback = window.getCallback();
        // Every created activity's window callback is replaced by a dynamic proxy that keeps the
        // original callback, so WindowCallbackHandler sees each Window.Callback call first.
        window.setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(), new Class[]{Window.Callback.class}, new WindowCallbackHandler(activity, 0, callback)));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Ad activities are never tracked. Other activities are removed and the change is reported
        // while holding the tracker's monitor, so code synchronized on the tracker sees both steps
        // together.
        if (!(activity instanceof SandboxRewardAdvActivity) && !(activity instanceof SandboxExternalAdvActivity)) {
            ActivityTracker activityTracker = ActivityTracker.getInstance();
            synchronized (activityTracker) {
                activityTracker.activities.remove(activity);
                activityTracker.onActivitiesChanged();
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Every non-ad pause releases the tool. The session is only marked inactive, not replaced,
        // so resuming the same package reuses it.
        if (!(activity instanceof SandboxRewardAdvActivity) && !(activity instanceof SandboxExternalAdvActivity)) {
            List<Activity> list = ActivityStack.getInstance().activities;
            if (list.contains(activity)) {
                list.remove(activity);
            }
            releaseFloatTool();
            PackageSession packageSession = this.session;
            if (packageSession != null) {
                packageSession.setActive(false);
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (!(activity instanceof SandboxRewardAdvActivity) && !(activity instanceof SandboxExternalAdvActivity)) {
            List<Activity> list = ActivityStack.getInstance().activities;
            // The contains check keeps repeated resumes from adding the activity twice.
            if (!list.contains(activity)) {
                list.add(activity);
            }
            // Only live activities get a new tool. The decor post, tip refresh, trial check and
            // session steps below still run for a finishing or destroyed activity.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                // Releasing first detaches any tool left by a resume that had no matching pause
                // before floatTool is replaced. When the pause already released it, this call
                // returns immediately.
                releaseFloatTool();
                Context context = AppContextHolder.context;
                String packageName = context.getPackageName();
                SyncTranslateContext.getInstance().context = context;
                BmFloatTool bmFloatTool = new BmFloatTool(activity, packageName);
                // Adapters are created only when the new tool has none: translateAdapter is built
                // with the tool's translateCallback, and floatAdapter is built without one.
                if (bmFloatTool.translateAdapter == null) {
                    bmFloatTool.translateAdapter = new SyncTranslateHostAdapter(bmFloatTool.translateCallback);
                }
                if (bmFloatTool.floatAdapter == null) {
                    bmFloatTool.floatAdapter = new SyncTranslateHostAdapter();
                }
                SyncTranslateHostAdapter.recordActivity(activity);
                SyncTranslateHostAdapter syncTranslateHostAdapter = bmFloatTool.translateAdapter;
                // TranslationManager gets a wrapper around translateAdapter. The float window is
                // shown only while SandboxFlags.running is set, and commands reach floatAdapter
                // through the new SandboxCommandHandler.
                TranslationManager.getInstance().hostAdapter = new SyncTranslateHostAdapter$1(syncTranslateHostAdapter);
                SyncTranslateHostAdapter syncTranslateHostAdapter2 = bmFloatTool.floatAdapter;
                if (SandboxFlags.running) {
                    syncTranslateHostAdapter2.showFloatWindow(activity, packageName);
                }
                SyncTranslateHostAdapter syncTranslateHostAdapter3 = bmFloatTool.floatAdapter;
                AppSession.INSTANCE.commandHandler = new SandboxCommandHandler(syncTranslateHostAdapter3, activity, packageName);
                HostServiceClient.getInstance().packageName = activity.getPackageName();
                try {
                    // If the label lookup throws, the package name is used as the label instead.
                    HostServiceClient.getInstance().appLabel = activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()).toString();
                } catch (Exception e) {
                    HostServiceClient.getInstance().appLabel = activity.getPackageName();
                }
                // floatTool is assigned before show so that the restore step below, which reads
                // floatTool, finds the new tool.
                floatTool = bmFloatTool;
                bmFloatTool.show();
                // Restores the state captured by the last release: the tip overlay is reopened and
                // refreshed, and an update is posted for a settings dialog that is showing. The
                // flags are not reset here; the next release overwrites them.
                if (this.wasFloatVisible || this.hadActiveTopTip) {
                    BmFloatTool bmFloatTool2 = floatTool;
                    if (bmFloatTool2 != null && bmFloatTool2.tipOverlay != null) {
                        bmFloatTool2.tipOverlay.content.open(false);
                        bmFloatTool2.refreshTip(true);
                    }
                    Reference reference = TranslationSettingsDialog.currentInstance;
                    // The dialog is held through a Reference; a null reference or a cleared
                    // referent both give null.
                    TranslationSettingsDialog translationSettingsDialog = reference == null ? null : (TranslationSettingsDialog) reference.get();
                    if (translationSettingsDialog != null && translationSettingsDialog.isShowing()) {
                        MainHandler.handler.post(new ViewUpdateTask(translationSettingsDialog, 0));
                    }
                }
                // Binds only while no service is connected. The intent always carries the client's
                // action. A non-empty host package becomes the explicit package. If the package is
                // empty, a package is set only when the code path contains the decoded marker;
                // otherwise the intent stays implicit. Flag 1 is Context.BIND_AUTO_CREATE.
                if (HostServiceClient.getInstance().service == null) {
                    HostServiceClient client = HostServiceClient.getInstance();
                    client.hostPackageName = packageName;
                    Intent intent = new Intent();
                    intent.setAction(client.action);
                    boolean isEmpty = TextUtils.isEmpty(packageName);
                    String str = HostServiceClient.TAG;
                    if (isEmpty) {
                        if (activity.getPackageCodePath().contains(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}))) {
                            intent.setPackage(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        Log.i(str, StringFogDecoder.decryptString(new byte[]{}, new byte[]{}) + packageName);
                        intent.setPackage(packageName);
                    }
                    boolean bindService = activity.bindService(intent, client.connection, 1);
                    Log.w(str, StringFogDecoder.decryptString(new byte[]{}, new byte[]{}) + bindService);
                }
            }
            // One decoded value is shared by the runnable posted to the decor view, which runs
            // after layout, and by the tip refresh delayed 300 ms.
            String value = StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.post(new ActivityReadyRunnable(activity, this, value));
                }
            }
            mainHandler.postDelayed(new FloatTipRefreshTask(activity, this, value), 300L);
            // When the trial has ended or is not allowed, TranslationManager's references are
            // cleared right after the adapter was installed above.
            if (TrialState.isEnded() || !TrialCheck.isAllowed()) {
                TranslationManager.getInstance().clearReferences();
            }
            PackageSession newSession;
            // Sessions are kept per package. For resumes of A, A, then B, one session for A is
            // created and reused, then stopped and released, and replaced by one for B.
            if (this.session == null) {
                newSession = new PackageSession();
                this.session = newSession;
                newSession.packageName = activity.getPackageName();
            } else {
                PackageSession current;
                if (!TextUtils.equals(activity.getPackageName(), (current = this.session) != null ? current.packageName : null)) {
                    PackageSession oldSession = this.session;
                    if (oldSession != null) {
                        oldSession.stop();
                    }
                    PackageSession oldSession2 = this.session;
                    if (oldSession2 != null) {
                        oldSession2.release();
                    }
                    newSession = new PackageSession();
                    this.session = newSession;
                    newSession.packageName = activity.getPackageName();
                }
            }
            // Set active on every resume; onActivityPaused sets it inactive.
            PackageSession activeSession = this.session;
            if (activeSession != null) {
                activeSession.setActive(true);
            }
            // 通过反射为目标类的静态字段赋值
            try {
                // Both classes are loaded through the activity's own class loader. An enum
                // constant whose toString matches a decoded name is stored into a public static
                // field. A declared static field is then set to Bundle.EMPTY only while it is
                // null. Any missing class or field is swallowed, and since this is the last step,
                // the rest of the resume is unaffected.
                Class<?> loadClass = activity.getClass().getClassLoader().loadClass(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                if (loadClass != null) {
                    Class<?> loadClass2 = activity.getClass().getClassLoader().loadClass(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                    if (loadClass2 != null) {
                        Object[] enumConstants = loadClass2.getEnumConstants();
                        if (enumConstants != null) {
                            int length = enumConstants.length;
                            int i = 0;
                            while (i < length) {
                                Object obj = enumConstants[i];
                                i++;
                                if (StringFogDecoder.decryptString(new byte[]{}, new byte[]{}).equals(obj.toString())) {
                                    Field field = loadClass.getField(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                                    field.setAccessible(true);
                                    field.set(loadClass, obj);
                                }
                            }
                        }
                    }
                    Field declaredField = loadClass.getDeclaredField(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                    declaredField.setAccessible(true);
                    if (declaredField.get(loadClass) == null) {
                        declaredField.set(loadClass, Bundle.EMPTY);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Started, stopped and save-state events need no handling; resume and pause carry the tool and
     * session logic.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

}
