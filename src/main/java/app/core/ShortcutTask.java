/*
 * Runs one of five jobs picked by mode. The same five fields hold different things in each mode.
 * Mode 0 builds a shortcut icon and target intent, then gives a mode 1 task to the main thread.
 * Mode 1 asks the launcher to pin the shortcut, through ShortcutManager or, below API 26, the
 * legacy install broadcast. Mode 2 marks a language-pack download as failed when its timeout
 * fires. Mode 3 runs a block inside an optional Trace section and reports how it ended. Any other
 * mode downloads a self-hosted language pack and posts the result to the main handler.
 * Mode 2 and the download mode have moved out: PackDownloadTimeoutTask and SelfHostedPackDownloadTask.
 */
package app.core;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import com.torvenix.qingyi.R;
import com.torvenix.translation.common.shortcut.ShortcutReceiver;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 按 mode 执行的多种任务：生成快捷方式图标并转到主线程、请求固定快捷方式、
 * 语言包下载超时处理、带 Trace 追踪的操作执行、离线语言包下载。
 */
public final class ShortcutTask implements Runnable {

    /**
     * Picks the branch in run(). The dedicated constructors fix it to 0, 1 or 3. The general
     * constructor takes it from the caller, which is how mode 2 and the default download mode are
     * built.
     */
    public final int mode;

    /**
     * These fields are Object because each mode stores different types in them. run() casts them
     * per branch, so a task whose mode does not match its contents fails with ClassCastException.
     */
    public final Object payload;
    public final Object extra;
    /**
     * Holds the app name in mode 0, the shortcut id in mode 1, the language code in mode 2 and the
     * default mode, and the trace label in mode 3.
     */
    public final String shortcutId;
    public final Object contextArg;
    public final Object callback;

    /**
     * General constructor for the timeout (mode 2) and pack-download (default) branches. Mode 2
     * invokes callback with false. The download branch passes callback on to
     * PackDownloadResultTask.
     */
    public ShortcutTask(Object payload, Object extra, String key, Context context, ct callback, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.extra = extra;
        this.shortcutId = key;
        this.contextArg = context;
        this.callback = callback;
    }

    /**
     * In mode 0 the id argument is stored in callback and later becomes the pinned shortcut's id.
     * appName becomes the shortcut title, and packageName goes into the packageName intent extra.
     */
    public ShortcutTask(BitmapProvider bitmapProvider, Context context, String appName, String packageName, String id) {
        mode = 0;
        payload = bitmapProvider;
        contextArg = context;
        shortcutId = appName;
        extra = packageName;
        callback = id;
    }

    /**
     * In mode 1 the title may be null or rejected by I80.w. In both cases the application label is
     * used instead.
     */
    public ShortcutTask(Context context, String id, IconCompat iconCompat, String title, Intent intent) {
        mode = 1;
        contextArg = context;
        shortcutId = id;
        payload = iconCompat;
        extra = title;
        callback = intent;
    }

    /**
     * In mode 3 the label names the trace section. stateSink and resultCallback both receive the
     * result of running block.
     */
    public ShortcutTask(y01 traceOwner, String label, bt block, IO stateSink, sa resultCallback) {
        mode = 3;
        payload = traceOwner;
        shortcutId = label;
        contextArg = block;
        extra = stateSink;
        callback = resultCallback;
    }

    @Override
    public final void run() {
        String shortCutKey = shortcutId;
        boolean success = false;
        Object callback = this.callback;
        Object contextArg = this.contextArg;
        Object payload = this.payload;
        Object extra = this.extra;
        switch (mode) {
            case 0: {
                // The provider may return null. A bundled drawable then stands in, so the pin task
                // always receives an icon.
                Bitmap bitmap = (Bitmap) ((BitmapProvider) payload).invoke();
                Context context = (Context) contextArg;
                PorterDuff.Mode mode = IconCompat.k;
                String packageName = (String) callback;
                IconCompat iconCompat;
                if (bitmap != null) {
                    iconCompat = new IconCompat(1);
                    iconCompat.b = bitmap;
                } else {
                    iconCompat = IconCompat.b(context.getResources(), context.getPackageName(), R.drawable.load_failure_page);
                }
                String targetActivityClass = "com.torvenix.translation.common.sandbox.activity.SandboxExternalAdvActivity";
                Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(), targetActivityClass)).setAction("android.intent.action.VIEW");

                // If the sandbox activity does not resolve in this package, the intent falls back
                // to the package's launch intent. If that is also null, it falls back to a
                // MAIN/LAUNCHER intent limited to this package.
                if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                    Log.w("Demo.Tag", "Shortcut target " + targetActivityClass + " not found, fallback to launcher activity.");
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    intent = launchIntent;
                    if (intent == null) {
                        Intent mainIntent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER").setPackage(context.getPackageName());
                        intent = mainIntent;
                    }
                }
                // The action is forced to VIEW on every path, replacing MAIN from the fallbacks,
                // so the target always receives the same action and extras.
                intent.setAction("android.intent.action.VIEW");
                intent.putExtra("appId", 0L).putExtra("packageName", (String) extra).putExtra("appName", shortCutKey).putExtra("modshortcut", true).putExtra("is64Apk", true).addFlags(335544320);
                ThreadPoolExecutor executor = MainHandler.executor;
                // The pin task's id comes from callback and its title from shortCutKey. For
                // example, id "s1" with app name "Notes" asks to pin shortcut s1 labelled Notes.
                ShortcutTask pinTask = new ShortcutTask(context, packageName, iconCompat, shortCutKey, intent);
                // 已在主线程时直接执行，否则投递到主线程
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    pinTask.run();
                } else {
                    MainHandler.handler.post(pinTask);
                }
                return;
            }
            case 1: {
                Context context = (Context) contextArg;
                IconCompat icon = (IconCompat) payload;
                Intent intent = (Intent) callback;

                // When pinning is not supported, nothing is built and a PinFallbackTask with
                // argument 4's sibling value 5 is posted instead.
                if (ShortcutSupport.isPinShortcutSupported(context)) {
                    String shortcutTitle = (String) extra;
                    // A null title, or one that I80.w returns true for, is replaced by the app
                    // label. That label may still be empty, and the check below turns that case
                    // into an IllegalArgumentException.
                    if (shortcutTitle == null) {
                        shortcutTitle = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
                    } else {
                        String nonBlank = I80.w(shortcutTitle) ? null : shortcutTitle;
                        shortcutTitle = nonBlank;
                        if (nonBlank == null) {
                            shortcutTitle = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
                        }
                    }

                    Intent[] intentArray = {intent};
                    if (TextUtils.isEmpty(shortcutTitle)) {
                        throw new IllegalArgumentException("Shortcut must have a non-empty label");
                    }

                    Intent receiverIntent = new Intent(context, ShortcutReceiver.class)
                            .setPackage(context.getPackageName())
                            .putExtra("extra_shortcut_id", shortCutKey);
                    // The request code is the hash of the shortcut id. Ids whose hashes differ
                    // therefore get separate broadcast PendingIntents aimed at ShortcutReceiver,
                    // each carrying its own extra_shortcut_id.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, shortCutKey.hashCode(), receiverIntent, 67108864 | 134217728);
                    IntentSender intentSenderObj = pendingIntent.getIntentSender();

                    int currentSdk = Build.VERSION.SDK_INT;
                    // On API 26 and higher, ShortcutManager is used. The builder always gets rank
                    // 0 and the resolved title as both its short and its long label.
                    if (currentSdk >= 26) {
                        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                        ShortcutBuilderHelper.prepare();
                        ShortcutInfo.Builder builder = ShortcutBuilderHelper.createBuilder(context, shortCutKey).setShortLabel(shortcutTitle).setIntents(intentArray);
                        ShortcutBuilderHelper.setIcon(builder, icon.f(context));
                        if (!TextUtils.isEmpty(shortcutTitle)) {
                            ShortcutBuilderHelper.setLongLabel(builder, shortcutTitle);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            ShortcutBuilderHelper.setDisabledMessage(builder, null);
                        }
                        int n = 0;
                        ShortcutBuilderHelper.setRank(builder, n);
                        // API 29 and higher mark the shortcut long-lived through ShortcutApi29. On
                        // API 26 to 28, an extras bundle with extraLongLived set to false is
                        // attached instead.
                        if (currentSdk >= 29) {
                            ShortcutApi29.setLongLived(builder);
                        } else if (!false) {
                            PersistableBundle persistableBundle = new PersistableBundle();
                            persistableBundle.putBoolean("extraLongLived", false);
                            ShortcutBuilderHelper.setExtras(builder, persistableBundle);
                        }
                        if (currentSdk >= 33) {
                            ShortcutApi33.apply(builder);
                        }
                        // success is the boolean returned by requestPinShortcut. The IntentSender,
                        // when present, is what the system fires once the shortcut is pinned.
                        if (intentSenderObj != null) {
                            success = shortcutManager.requestPinShortcut(builder.build(), intentSenderObj);
                        } else {
                            success = shortcutManager.requestPinShortcut(builder.build(), null);
                        }
                    } else if (ShortcutSupport.isPinShortcutSupported(context)) {
                        int n = 1;
                        String shortcutAction = "com.android.launcher.action.INSTALL_SHORTCUT";
                        Intent installIntent = new Intent(shortcutAction);
                        installIntent.putExtra("android.intent.extra.shortcut.INTENT", intentArray[0]).putExtra("android.intent.extra.shortcut.NAME", shortcutTitle.toString());

                        Object resource;
                        // For resource icons (type 2), the stored string is parsed and its id
                        // looked up again. For example, "pkg:drawable/ic" gives package pkg, type
                        // drawable and entry ic. icon.e is overwritten only when getIdentifier
                        // returns a different id.
                        if (icon.a == 2) {
                            resource = icon.b;
                            if (resource != null) {
                                String resourceStr = (String) resource;
                                if (resourceStr.contains(":")) {
                                    String resNamePart = resourceStr.split(":", -1)[n];
                                    String resType = resNamePart.split("/", -1)[0];
                                    String resEntryName = resNamePart.split("/", -1)[n];
                                    String packageNamePart = resourceStr.split(":", -1)[0];

                                    if ("0_resource_name_obfuscated".equals(resEntryName)) {
                                        Log.i("IconCompat", "Found obfuscated resource, not trying to update resource id for it");
                                    } else {
                                        String packageName = icon.d();
                                        Resources resources = null;
                                        // System icons use Resources.getSystem(). Any other
                                        // package is looked up through PackageManager, and a
                                        // missing package is only logged here.
                                        if ("android".equals(packageName)) {
                                            resources = Resources.getSystem();
                                        } else {
                                            PackageManager packageManager = context.getPackageManager();
                                            try {
                                                ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 8192);
                                                if (appInfo != null) {
                                                    resources = packageManager.getResourcesForApplication(appInfo);
                                                }
                                            } catch (PackageManager.NameNotFoundException e) {
                                                Log.e("IconCompat", "Unable to find pkg=" + packageName + " for icon", e);
                                            }
                                        }
                                        int resId = resources.getIdentifier(resEntryName, resType, packageNamePart);
                                        if (icon.e != resId) {
                                            Log.i("IconCompat", "Id has changed for " + packageName + " " + resourceStr);
                                            icon.e = resId;
                                        }
                                    }
                                }
                            }
                        }

                        // Types 1 and 5 send a Bitmap extra, with type 5 first passed through
                        // IconCompat.a(bitmap, true). Type 2 sends a ShortcutIconResource built
                        // from the icon package's context. Any other type throws.
                        int iconType = icon.a;
                        if (iconType != 1) {
                            if (iconType == 2) {
                                Context iconContext;
                                try {
                                    iconContext = context.createPackageContext(icon.d(), 0);
                                    Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(iconContext, icon.e);
                                    installIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconRes);
                                } catch (PackageManager.NameNotFoundException e2) {
                                    throw new IllegalArgumentException("Can't find package " + icon.b, e2);
                                }
                            } else if (iconType == 5) {
                                resource = IconCompat.a((Bitmap) icon.b, true);
                                installIntent.putExtra("android.intent.extra.shortcut.ICON", (Bitmap) resource);
                            } else {
                                throw new IllegalArgumentException("Icon type not supported for intent shortcuts");
                            }
                        } else {
                            installIntent.putExtra("android.intent.extra.shortcut.ICON", (Bitmap) icon.b);
                        }

                        // With a sender, an ordered broadcast lets ShortcutResultReceiver run
                        // after the other receivers. Without one, a plain broadcast is sent. In
                        // both cases success becomes true once the broadcast is sent, whatever the
                        // launcher does with it.
                        if (intentSenderObj == null) {
                            context.sendBroadcast(installIntent);
                        } else {
                            context.sendOrderedBroadcast(installIntent, null, new ShortcutResultReceiver(2, intentSenderObj), null, -1, null, null);
                        }
                        success = true;
                    }

                    ComponentName targetComponent = intent.getComponent();
                    Log.w("Demo.Tag", StringBuilders.of("requestPinShortcut id=", shortCutKey, " label=", shortcutTitle, " target=")
                            .append(targetComponent).append(" sent=").append(success).toString());
                    // PinFallbackTask with argument 4 is posted only when LauncherType.getType
                    // returns 2 and the request did not succeed. Other launcher types get no
                    // fallback.
                    if (LauncherType.getType(context) == 2 && !success) {
                        MainHandler.post(new PinFallbackTask(context, 4));
                    }
                } else {
                    Log.w("Demo.Tag", "requestPinShortcut is not supported by current launcher.");
                    MainHandler.post(new PinFallbackTask(context, 5));
                }
                return;
            }
            case 3: {
                bt function = (bt) contextArg;
                IO sink = (IO) extra;
                sa resultCallback = (sa) callback;

                // L11.b() is read only once. Trace.beginSection and the Trace.endSection in
                // finally therefore stay paired on both the success and the failure path.
                boolean enabled = L11.b();
                try {
                    if (enabled) {
                        String section = shortcutId;
                        String traceSection = L11.c(section);
                        Trace.beginSection(traceSection);
                    }
                    try {
                        // A Throwable from the block is caught and not rethrown. On success, CR.a
                        // goes to sink.e and resultCallback.a. On failure, the throwable is
                        // wrapped in AR for the sink, and the raw throwable goes to
                        // resultCallback.b.
                        function.invoke();
                        BR successState = CR.a;
                        sink.e(successState);
                        resultCallback.a(successState);
                    } catch (Throwable t) {
                        AR failureState = new AR(t);
                        sink.e(failureState);
                        resultCallback.b(t);
                    }
                } finally {
                    if (enabled) {
                        Trace.endSection();
                    }
                }
                return;
            }
        }
    }

}
