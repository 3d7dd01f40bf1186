package app.core;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.torvenix.translation.common.shortcut.ShortcutReceiver;

import kotlin.text.StringsKt;

/**
 * Asks the launcher to pin a shortcut, through ShortcutManager or, below API 26, the legacy install
 * broadcast; ShortcutReceiver hears when it is pinned (moved out of ShortcutTask, mode 1).
 */
public final class ShortcutPinTask implements Runnable {

    public final Object payload;
    public final Object extra;
    public final String shortcutId;
    public final Object contextArg;
    public final Object callback;

    /**
     * The title may be null or blank. In both cases the application label is used instead.
     */
    public ShortcutPinTask(Context context, String id, IconCompat iconCompat, String title, Intent intent) {
        contextArg = context;
        shortcutId = id;
        payload = iconCompat;
        extra = title;
        callback = intent;
    }

    @Override
    public final void run() {
        String shortCutKey = shortcutId;
        boolean success = false;
        Object callback = this.callback;
        Object contextArg = this.contextArg;
        Object payload = this.payload;
        Object extra = this.extra;
                Context context = (Context) contextArg;
                IconCompat icon = (IconCompat) payload;
                Intent intent = (Intent) callback;

                // When pinning is not supported, nothing is built and a PinFallbackTask with
                // argument 4's sibling value 5 is posted instead.
                if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                    String shortcutTitle = (String) extra;
                    // A null title, or a blank one, is replaced by the app label. That label may
                    // still be empty, and the check below turns that case into an
                    // IllegalArgumentException.
                    if (shortcutTitle == null) {
                        shortcutTitle = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
                    } else {
                        String nonBlank = StringsKt.isBlank(shortcutTitle) ? null : shortcutTitle;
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
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, shortCutKey.hashCode(), receiverIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    IntentSender intentSenderObj = pendingIntent.getIntentSender();

                    int currentSdk = Build.VERSION.SDK_INT;
                    // On API 26 and higher, ShortcutManager is used. The builder always gets rank
                    // 0 and the resolved title as both its short and its long label.
                    if (currentSdk >= Build.VERSION_CODES.O) {
                        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, shortCutKey).setShortLabel(shortcutTitle).setIntents(intentArray);
                        builder.setIcon(icon.toIcon(context));
                        if (!TextUtils.isEmpty(shortcutTitle)) {
                            builder.setLongLabel(shortcutTitle);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            builder.setDisabledMessage(null);
                        }
                        int n = 0;
                        builder.setRank(n);
                        // API 29 and higher set the long-lived flag (off) on the builder. On API
                        // 26 to 28, an extras bundle with extraLongLived set to false is attached
                        // instead.
                        if (currentSdk >= Build.VERSION_CODES.Q) {
                            builder.setLongLived(false);
                        } else if (!false) {
                            PersistableBundle persistableBundle = new PersistableBundle();
                            persistableBundle.putBoolean("extraLongLived", false);
                            builder.setExtras(persistableBundle);
                        }
                        if (currentSdk >= Build.VERSION_CODES.TIRAMISU) {
                            builder.setExcludedFromSurfaces(0);
                        }
                        // success is the boolean returned by requestPinShortcut. The IntentSender,
                        // when present, is what the system fires once the shortcut is pinned.
                        if (intentSenderObj != null) {
                            success = shortcutManager.requestPinShortcut(builder.build(), intentSenderObj);
                        } else {
                            success = shortcutManager.requestPinShortcut(builder.build(), null);
                        }
                    } else if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                        String shortcutAction = "com.android.launcher.action.INSTALL_SHORTCUT";
                        Intent installIntent = new Intent(shortcutAction);
                        installIntent.putExtra("android.intent.extra.shortcut.INTENT", intentArray[0]).putExtra("android.intent.extra.shortcut.NAME", shortcutTitle.toString());
                        // the icon goes in as a bitmap or an icon resource, as its type allows
                        icon.addToShortcutIntent(installIntent, null, context);

                        // With a sender, an ordered broadcast lets the last receiver fire the
                        // sender after the other receivers. Without one, a plain broadcast is
                        // sent. In both cases success becomes true once the broadcast is sent,
                        // whatever the launcher does with it.
                        if (intentSenderObj == null) {
                            context.sendBroadcast(installIntent);
                        } else {
                            IntentSender sender = intentSenderObj;
                            context.sendOrderedBroadcast(installIntent, null, new BroadcastReceiver() {
                                @Override
                                public void onReceive(Context receiverContext, Intent received) {
                                    try {
                                        sender.sendIntent(receiverContext, 0, null, null, null);
                                    } catch (IntentSender.SendIntentException ignored) {
                                    }
                                }
                            }, null, -1, null, null);
                        }
                        success = true;
                    }

                    ComponentName targetComponent = intent.getComponent();
                    Log.w("Demo.Tag", new StringBuilder("requestPinShortcut id=").append(shortCutKey).append(" label=").append(shortcutTitle).append(" target=")
                            .append(targetComponent).append(" sent=").append(success).toString());
                    // PinFallbackTask with argument 4 is posted only when LauncherType.getType
                    // returns 2 and the request did not succeed. Other launcher types get no
                    // fallback.
                    if (LauncherType.getType(context) == 2 && !success) {
                        MainHandler.handler.post(new PinFallbackTask(context, 4));
                    }
                } else {
                    Log.w("Demo.Tag", "requestPinShortcut is not supported by current launcher.");
                    MainHandler.handler.post(new PinFallbackTask(context, 5));
                }
    }
}
