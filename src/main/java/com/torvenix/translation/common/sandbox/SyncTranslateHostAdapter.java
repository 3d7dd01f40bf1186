/*
 * Records the current Activity into shared singletons and builds, positions and attaches a
 * floating translation view. recordActivity initializes libraries and language packs with a locale
 * context when one can be created, or else the Activity, then moves the Activity to the end of the
 * tracker list. showFloatWindow builds a FloatingWindowHelper the first time state does not hold
 * one and wires its layout params, saved position, content view and touch listeners. Each call
 * then either refreshes the layout or adds the view to the WindowManager. SandboxCommandHandler
 * reads and clears the same state to hide or destroy the window.
 */
package com.torvenix.translation.common.sandbox;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.github.megatronking.stringfog.xor.StringFogImpl;

import app.core.FloatDragResultListener;
import app.core.FloatLongPressRunnable;
import app.core.FloatTouchHandler;
import app.core.AppInitializer;
import app.core.SyncTranslateContext;
import app.core.DragState;
import app.core.FloatDragListener;
import app.core.FloatTranslateView;
import app.core.FloatingWindowHelper;
import app.core.LanguagePackManager;
import app.core.LocaleStrings;
import app.core.PrefsConfig;
import app.core.SandboxStateListener;
import app.core.StringFogDecoder;
import app.core.ActivityTracker;

/**
 * 翻译能力宿主适配器。
 *
 * <p>提供「记录当前 Activity」与「显示翻译悬浮窗」两项能力；
 * {@link #state} 保存构造时传入的字符串或创建出的悬浮窗协作者。
 */
public final class SyncTranslateHostAdapter {

    /**
     * Holds the constructor string, or null from the no-arg constructor, until the first
     * showFloatWindow replaces it with the helper.
     */
    public Object state;


    public SyncTranslateHostAdapter(String str) {
        state = str;
    }

    public static void recordActivity(Activity curActivity) {
        // createLocaleContext is fed the previously stored context; when it returns null, the
        // Activity is used both for initialization and as the new stored context.
        Context localeContext = LocaleStrings.createLocaleContext(SyncTranslateContext.getInstance().context);
        Context context = localeContext != null ? localeContext : curActivity;
        AppInitializer.INSTANCE.initializeLibraries(context);
        LanguagePackManager.INSTANCE.initialize(context);

        SyncTranslateContext.getInstance().context = localeContext == null ? curActivity : localeContext;
        if (curActivity != null) {
            ActivityTracker tracker = ActivityTracker.getInstance();
            // The tracker's list is changed only under the tracker's own monitor, so other code
            // touching it must lock the same object.
            synchronized (tracker) {
                // 仅记录仍存活的 Activity，并将其移到列表末尾
                if (!curActivity.isFinishing() && !curActivity.isDestroyed()) {
                    tracker.cleanUpActivities();
                    // Removing before adding keeps one entry per Activity at the tail: recording A
                    // on [A, B] gives [B, A].
                    tracker.activities.remove(curActivity);
                    tracker.activities.add(curActivity);
                }
            }
        }
    }


    public void showFloatWindow(Activity activity, String str) {
        // Construction runs when state is null or still the constructor string.
        if (!(this.state instanceof FloatingWindowHelper)) {
            FloatingWindowHelper helper = new FloatingWindowHelper();
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one.
            helper.handler = new Handler();
            helper.runnablePosted = false;
            helper.task = new FloatLongPressRunnable(helper);
            helper.activity = activity;
            StringFogImpl stringFog = StringFogDecoder.stringFog;
            helper.windowManager = (WindowManager) activity.getSystemService(stringFog.decrypt(new byte[]{}, new byte[]{}));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            helper.layoutParams = params;
            // WRAP_CONTENT 宽高，半透明格式
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.TRANSLUCENT;
            params.packageName = activity.getPackageName();
            // 不抢焦点、不拦截窗口外触摸；宿主全屏时同样全屏铺满
            helper.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                // The fullscreen variant adds FLAG_LAYOUT_IN_SCREEN so the window's coordinates
                // are laid out against the whole screen.
                helper.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }
            helper.vibrator = (Vibrator) activity.getSystemService(stringFog.decrypt(new byte[]{},
                    new byte[]{}));
            // 左上角对齐
            helper.layoutParams.gravity = Gravity.TOP | Gravity.START;
            DisplayMetrics metrics = new DisplayMetrics();
            helper.windowManager.getDefaultDisplay().getMetrics(metrics);
            int screenWidth = helper.screenWidth = metrics.widthPixels;
            int screenHeight = helper.screenHeight = metrics.heightPixels;
            WindowManager.LayoutParams layoutParams = helper.layoutParams;
            // With top-start gravity the default puts the view at the right edge with its top at
            // mid-height: on 1080x2340 that is x 1080, y 1170.
            layoutParams.y = screenHeight / 2;
            layoutParams.x = screenWidth;

            // 恢复上次保存的悬浮窗位置
            String offsetKey = stringFog.decrypt(new byte[]{},
                    new byte[]{});
            float offsetRatio;
            if (TextUtils.isEmpty(offsetKey)) {
                offsetRatio = 0.0F;
            } else {
                offsetRatio = activity.getSharedPreferences(PrefsConfig.PREFS_NAME, Context.MODE_PRIVATE).getFloat(offsetKey, 0.0F);
            }
            String sideKey = stringFog.decrypt(new byte[]{},
                    new byte[]{});
            // A missing key or missing preference gives offset 0 and the left side.
            boolean atLeft = TextUtils.isEmpty(sideKey) ? true : activity.getSharedPreferences(PrefsConfig.PREFS_NAME, Context.MODE_PRIVATE).getBoolean(sideKey, true);
            // An offset of 0 keeps the default position; exactly -100 sets y to screenHeight / 5
            // and keeps x; any other value is a fraction of the height, so 0.25 on 2340 gives y
            // 585 with x at 0 or screenWidth by the saved side.
            if (offsetRatio != 0.0F) {
                if (offsetRatio != -100.0F) {
                    WindowManager.LayoutParams savedParams = helper.layoutParams;
                    savedParams.y = (int) (helper.screenHeight * offsetRatio);
                    if (atLeft) {
                        savedParams.x = 0;
                    } else {
                        savedParams.x = helper.screenWidth;
                    }
                } else {
                    helper.layoutParams.y = helper.screenHeight / 5;
                }
            }

            (helper.contentView = FloatTranslateView.create(activity, str)).setResultCallBack(new FloatTouchHandler(helper));
            helper.contentView.callback = new SandboxStateListener(activity, 2);
            DragState dragState = new DragState();
            FloatTranslateView view = helper.contentView;
            WindowManager windowManager = helper.windowManager;
            WindowManager.LayoutParams viewParams = helper.layoutParams;
            FloatDragResultListener callbackHandler = new FloatDragResultListener(helper);
            // The drag listener gets the helper's own view, window manager and layout params plus
            // a fresh DragState, with results routed back to the helper.
            view.setOnTouchListener(new FloatDragListener(dragState, callbackHandler, view, windowManager, viewParams));
            // State is replaced only after all wiring succeeds, so an exception during setup
            // leaves state untouched and the next call tries again.
            this.state = helper;
        }
        FloatingWindowHelper current = (FloatingWindowHelper) this.state;
        if (current.attached) {
            // An attached window is only relaid out, never added a second time.
            current.updateLayout();
        } else {
            Activity owner = current.activity;
            // A null owner goes on to the attach attempt; a finishing or destroyed owner only
            // logs, and attached stays false.
            if (owner != null && (owner.isFinishing() || current.activity.isDestroyed())) {
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                Log.w(stringFog.decrypt(new byte[]{}, new byte[]{}),
                        stringFog.decrypt(new byte[]{},
                        new byte[]{}) + current.activity);
            } else {
                try {
                    if (current.contentView.getParent() != null) {
                        // addView fails for a view that already has a parent, so any old
                        // attachment is removed first.
                        current.windowManager.removeViewImmediate(current.contentView);
                    }
                    current.windowManager.addView(current.contentView, current.layoutParams);
                    // attached is set only after addView succeeds; on any caught exception the
                    // trace is printed, attached stays false and the next call retries.
                    current.attached = true;
                } catch (NullPointerException | IllegalStateException | IllegalArgumentException
                        | WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Leaves state null, so the first showFloatWindow builds the helper.
     */
    public SyncTranslateHostAdapter() {}
}
