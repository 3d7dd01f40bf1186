/*
 * On a toggle to visible, sends a JSON event to LogReporter, stores a shown flag in KvStore2, and
 * opens TranslationSettingsDialog on the top Activity when its per-package flag is not set.
 * Toggling to hidden skips all of that. Both cases end in floatTool.applyVisibility, which gets
 * the same boolean.
 */
package com.torvenix.translation.common.sandbox;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import app.core.ActivityTracker;
import app.core.KvStore2;
import app.core.LogReporter;
import app.core.StringFogDecoder;
import app.core.IntervalController;
import app.core.TranslationSettingsDialog;

/**
 * 悬浮窗可见性切换器。
 *
 * <p>持有同包的 {@link BmFloatTool} 与所属 Activity。
 * 显示悬浮窗时上报日志、记录显示状态，并在尚未记录过时弹出翻译设置弹窗；
 * 最后把可见性交给 {@link BmFloatTool} 应用。
 */
public final class VisibilityToggler {

    public final BmFloatTool floatTool;
    public final Activity activity;

    public VisibilityToggler(BmFloatTool floatTool, Activity activity) {
        this.floatTool = floatTool;
        this.activity = activity;
    }

    public final void onMenuToggled(boolean visible) {
        if (visible) {
            // The adapter's state is later cast to String for the dialog.
            com.torvenix.translation.common.sandbox.SyncTranslateHostAdapter adapter = floatTool.translateAdapter;

            // 向日志模块上报
            final LogReporter logReporter = LogReporter.getInstance();
            // Any failure building or sending the report is swallowed so it cannot block the
            // visibility change.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringFogDecoder.decryptString(new byte[]{},
                        new byte[]{}), 11);
                jsonObject.put(StringFogDecoder.decryptString(new byte[]{},
                        new byte[]{}), 0);
                logReporter.report(StringFogDecoder.decryptString(new byte[]{},
                        new byte[]{}) + jsonObject.toString());
            } catch (Exception ignored) {
            }

            // 记录悬浮窗已显示
            IntervalController.getInstance();
            KvStore2.put(Boolean.TRUE, IntervalController.floatShownKey);

            // 未记录过时弹出翻译设置弹窗
            String dialogKey = IntervalController.dialogShownKeyPrefix + StringFogDecoder.decryptString(new byte[]{}, new byte[]{})
                    + activity.getPackageName();
            MMKV mmkv = KvStore2.mmkv;
            // A null store counts as not shown; this method only reads the flag and never writes
            // it.
            boolean alreadyShown = mmkv != null && mmkv.decodeBool(dialogKey, false);
            if (!alreadyShown) {
                // 取当前顶层 Activity 展示翻译设置弹窗（顶层 Activity 已结束时跳过）
                Activity topActivity = ActivityTracker.getInstance().getTopActivity();
                if (topActivity != null && !topActivity.isFinishing() && !topActivity.isDestroyed()) {
                    try {
                        new TranslationSettingsDialog(topActivity, (String) adapter.state).show();
                    } catch (WindowManager.BadTokenException e) {
                        Log.w(StringFogDecoder.decryptString(new byte[]{},
                                new byte[]{}),
                                StringFogDecoder.decryptString(new byte[]{}, new byte[]{}), e);
                    } catch (RuntimeException e) {
                        Log.w(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                                StringFogDecoder.decryptString(new byte[]{},
                                new byte[]{}), e);
                    }
                }
            }
        }
        floatTool.applyVisibility(visible);
    }
}
