package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import com.torvenix.qingyi.R;

import kotlin.jvm.functions.Function0;

/**
 * Builds a home-screen shortcut for an app in the sandbox: its icon and the intent that opens it
 * through SandboxExternalAdvActivity, then hands a ShortcutPinTask to the main thread (moved out of
 * ShortcutTask, mode 0).
 */
public final class ShortcutCreateTask implements Runnable {

    public final Object payload;
    public final Object extra;
    public final String shortcutId;
    public final Object contextArg;
    public final Object callback;

    /**
     * The id argument is stored in callback and later becomes the pinned shortcut's id. appName
     * becomes the shortcut title, and packageName goes into the packageName intent extra.
     */
    public ShortcutCreateTask(Function0<Bitmap> bitmapProvider, Context context, String appName, String packageName, String id) {
        payload = bitmapProvider;
        contextArg = context;
        shortcutId = appName;
        extra = packageName;
        callback = id;
    }

    @Override
    public final void run() {
        String shortCutKey = shortcutId;
        Object callback = this.callback;
        Object contextArg = this.contextArg;
        Object payload = this.payload;
        Object extra = this.extra;
                // The provider may return null. A bundled drawable then stands in, so the pin task
                // always receives an icon.
                Bitmap bitmap = (Bitmap) ((Function0) payload).invoke();
                Context context = (Context) contextArg;
                String packageName = (String) callback;
                IconCompat iconCompat;
                if (bitmap != null) {
                    iconCompat = IconCompat.createWithBitmap(bitmap);
                } else {
                    iconCompat = IconCompat.createWithResource(context.getResources(), context.getPackageName(), R.drawable.load_failure_page);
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
                intent.putExtra("appId", 0L).putExtra("packageName", (String) extra).putExtra("appName", shortCutKey).putExtra("modshortcut", true).putExtra("is64Apk", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The pin task's id comes from callback and its title from shortCutKey. For
                // example, id "s1" with app name "Notes" asks to pin shortcut s1 labelled Notes.
                ShortcutPinTask pinTask = new ShortcutPinTask(context, packageName, iconCompat, shortCutKey, intent);
                // 已在主线程时直接执行，否则投递到主线程
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    pinTask.run();
                } else {
                    MainHandler.handler.post(pinTask);
                }
    }
}
