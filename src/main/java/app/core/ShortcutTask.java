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
