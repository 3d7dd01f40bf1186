package com.torvenix.translation.common.sandbox;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.lang.ref.Reference;

import app.core.CountdownView;
import app.core.MenuConfig;
import app.core.TipOverlayLayout;
import app.core.TranslationManager;

/**
 * The floating tool over a guest activity: the menu's logo with its trial and VIP tips and the
 * menu panel (a TipOverlayLayout), added to the activity's own window manager as an application
 * window, so it needs no overlay permission. GameLifecycleCallBackImpl makes one per resumed guest
 * activity and releases it on pause. {@link #translateCallback} is the key the tool was made for
 * (the package the callback names); the translate adapter and the settings dialog carry it.
 */
public final class BmFloatTool {

    public static final String TAG = "BmFloatTool";
    /** The menu's logo, an asset of the app (the menu shows a plain shape without it). */
    public static final String LOGO_ASSET = "sync_translate_logo";

    public Activity hostActivity;
    public final String translateCallback;
    public SyncTranslateHostAdapter translateAdapter;
    public SyncTranslateHostAdapter floatAdapter;
    public TipOverlayLayout tipOverlay;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pendingTask;
    public boolean released;
    public boolean added;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public View contentView;
    public View floatView;
    public int screenWidth;
    public int screenHeight;

    public BmFloatTool(Activity activity, String key) {
        this.hostActivity = activity;
        this.translateCallback = key;
        this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.TOP | Gravity.START;
        this.layoutParams = params;
        refreshScreenSize();
        params.x = 0;
        params.y = screenHeight / 4;
    }

    /** Builds the tool and adds it to the activity's window (once). */
    public void show() {
        Activity activity = hostActivity;
        if (released || added || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String title = String.valueOf(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        TipOverlayLayout overlay = new TipOverlayLayout(activity, new MenuConfig(LOGO_ASSET, title), new VisibilityToggler(this, activity));
        tipOverlay = overlay;
        contentView = overlay;
        floatView = overlay.getLogoView();
        try {
            windowManager.addView(contentView, layoutParams);
            added = true;
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            Log.w(TAG, "float tool not added", e);
        }
    }

    public boolean isFloatVisible() {
        return added && contentView != null && contentView.getVisibility() == View.VISIBLE;
    }

    /** Brings the menu's trial countdown up to date (force: even while a start is pending). */
    public void refreshTip(boolean force) {
        Reference ref = TranslationManager.getInstance().activityRef;
        CountdownView view = ref == null ? null : (CountdownView) ref.get();
        if (view != null && (force || !view.countdownPending)) {
            view.updateCountdown();
        }
        updateLayout();
    }

    /** The menu opened (true) or closed: the window takes its new size once it is laid out. */
    public void applyVisibility(boolean visible) {
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        pendingTask = () -> {
            refreshScreenSize();
            clampPosition();
            updateLayout();
        };
        handler.post(pendingTask);
    }

    public void refreshScreenSize() {
        if (windowManager == null) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** Keeps the logo on the screen. */
    public void clampPosition() {
        WindowManager.LayoutParams params = layoutParams;
        if (params == null || screenWidth <= 0 || screenHeight <= 0) {
            return;
        }
        int width = floatView != null ? floatView.getMeasuredWidth() : 0;
        int height = floatView != null ? floatView.getMeasuredHeight() : 0;
        int maxX = Math.max(0, screenWidth - Math.max(1, width / 2));
        int maxY = Math.max(0, screenHeight - Math.max(1, height / 2));
        params.x = Math.max(0, Math.min(params.x, maxX));
        params.y = Math.max(0, Math.min(params.y, maxY));
    }

    public void updateLayout() {
        if (!added || contentView == null || windowManager == null) {
            return;
        }
        try {
            windowManager.updateViewLayout(contentView, layoutParams);
        } catch (IllegalArgumentException e) {
            added = false;
        }
    }

    public void removeFromWindow() {
        try {
            windowManager.removeViewImmediate(contentView);
        } catch (IllegalArgumentException | NullPointerException e) {
            Log.w(TAG, "float tool already gone", e);
        } finally {
            added = false;
        }
    }
}
