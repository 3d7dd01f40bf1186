/*
 * Maps integer command codes to actions on the floating window held by a SyncTranslateHostAdapter
 * and on the shared SandboxFlags.running flag. Code 0 shows the window, 1 detaches it but keeps
 * the helper, and 2 detaches it and drops every reference. Codes 3 and 4 only flip the flag.
 */
package com.torvenix.translation.common.sandbox;

import android.app.Activity;

import app.core.FloatingWindowHelper;
import app.core.SandboxFlags;

/**
 * 命令分发器。
 *
 * <p>根据命令分发到 {@link SyncTranslateHostAdapter}：
 * 显示翻译悬浮窗、隐藏、退出（销毁悬浮窗并清理引用），以及显式开启与关闭运行标志。
 */
public final class SandboxCommandHandler {

    public final SyncTranslateHostAdapter hostAdapter;
    public final Activity activity;
    public final String key;

    public SandboxCommandHandler(SyncTranslateHostAdapter hostAdapter, Activity activity, String key) {
        this.hostAdapter = hostAdapter;
        this.activity = activity;
        this.key = key;
    }

    public final void handleCommand(int command) {
        switch (command) {
            case 0: // 启动：显示翻译悬浮窗
                hostAdapter.showFloatWindow(activity, key);
                // The flag is set only after showFloatWindow returns, so an exception it lets
                // through leaves the flag unchanged.
                SandboxFlags.running = true;
                break;
            case 1: // 隐藏：隐藏悬浮窗
                SandboxFlags.running = false;
                FloatingWindowHelper helper = (FloatingWindowHelper) hostAdapter.state;
                if (helper != null) {
                    // Hiding keeps the helper in state, so a later command 0 re-adds the same view
                    // instead of building a new one.
                    helper.detach();
                }
                break;
            case 2: // 退出：销毁悬浮窗
                SandboxFlags.running = false;
                FloatingWindowHelper helper2 = (FloatingWindowHelper) hostAdapter.state;
                if (helper2 != null) {
                    if (helper2.attached) {
                        helper2.detach();
                    }
                    helper2.activity = null;
                    helper2.contentView = null;
                    helper2.windowManager = null;
                    helper2.layoutParams = null;
                    // Clearing state makes the next showFloatWindow build a fresh helper, because
                    // it rebuilds whenever state is not a FloatingWindowHelper.
                    hostAdapter.state = null;
                }
                break;
            case 3: // 显式开启运行标志
                SandboxFlags.running = true;
                break;
            case 4: // 显式关闭运行标志
                SandboxFlags.running = false;
                break;
            // Unknown codes change neither the flag nor the window.
            default:
                break;
        }
    }
}
