/*
 * Builds a top-of-screen overlay: a logo image whose click listener is wired here, a hidden menu
 * container beside it, and two inflated tip layouts stacked above the row, one for a trial
 * countdown with a watch-ad link and one for VIP expiry with a renew link. The constructor only
 * lays these out; open builds the CountdownView on first use, loading IntervalController settings
 * from KvStore2, wiring listeners and posting either an expiry date or a countdown update to the
 * main handler. open and close flip menuOpen and show or hide the container, and
 * dispatchTouchEvent reads menuOpen to keep parents from intercepting touches while the menu is
 * showing.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.qingyi.R;
import com.torvenix.translation.common.sandbox.VisibilityToggler;
import com.market.synctranslate.MenuBoundCountdownLayout;
import com.market.synctranslate.bean.CountdownTextView;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

public final class TopCountdownView extends FrameLayout {
    public final FrameLayout menuContainer;
    public final ImageView logoView;
    public final MenuConfig menuConfig;
    public final CountdownTextView countdownText;
    public final MenuBoundCountdownLayout countdownLayout;
    public final TextView watchAdText;
    public final MenuBoundCountdownLayout expireLayout;
    public final TextView expireDateText;
    public final TextView renewText;
    public final VisibilityToggler listener;

    /**
     * Guards open and close so repeated calls do nothing; dispatchTouchEvent also reads it on
     * every touch.
     */
    public boolean menuOpen;

    /**
     * Converted once in the constructor. With 30, 2 and 12 dp, the expiry tip is 44 dp tall and
     * the menu row starts 32 dp down, so the expiry tip reaches 12 dp into the row.
     */
    public final int tipHeight;
    public final int gapHeight;
    public final int paddingBottom;

    public TopCountdownView(Activity activity, MenuConfig menuConfig, VisibilityToggler listener) {
        super(activity);
        String str = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        Intrinsics.checkNotNullParameter(activity, str);
        String str2 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        String str3 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});

        this.menuConfig = menuConfig;
        this.listener = listener;

        tipHeight = dpToPx(30);
        gapHeight = dpToPx(2);
        paddingBottom = dpToPx(12);

        this.logoView = new ImageView(activity);
        String str5 = menuConfig.logoAsset;
        Context context = SyncTranslateContext.getInstance().context;
        Drawable drawable = null;
        // Without a context no asset can be read, so a blank ShapeDrawable is used as the logo.
        if (context == null) {
            drawable = new ShapeDrawable();
        } else {
            InputStream inputStream = null;
            try {
                String str7 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
                // The asset path is logoAsset with a decrypted suffix appended.
                inputStream = context.getAssets().open(str5 + str7);
                drawable = Drawable.createFromStream(inputStream, null);
            } catch (Exception e) {
                String str9 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
                Log.e(str9, e.toString());
                drawable = new ShapeDrawable();
            } finally {
                // Closed in finally so the stream is released whether decoding succeeded or threw.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (drawable != null) {
            logoView.setImageDrawable(drawable);
        }

        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(dpToPx(44), dpToPx(44));
        // Rule 15 is RelativeLayout.CENTER_VERTICAL, centring the 44 dp logo inside its 60 dp tall
        // container.
        logoParams.addRule(15);
        logoView.setLayoutParams(logoParams);

        this.menuContainer = new FrameLayout(activity);
        // Clipping is turned off down the hierarchy because the expiry tip overlaps the menu row
        // and must draw past its own bounds.
        menuContainer.setClipChildren(false);
        menuContainer.setClipToPadding(false);
        // Hidden until open makes it visible.
        menuContainer.setVisibility(View.GONE);

        setClipChildren(false);
        setClipToPadding(false);

        FrameLayout container = new FrameLayout(activity);
        container.setClipChildren(false);
        container.setClipToPadding(false);

        LinearLayout menuRow = new LinearLayout(activity);
        menuRow.setClipChildren(false);
        menuRow.setClipToPadding(false);
        menuRow.setGravity(Gravity.TOP);
        menuRow.setOrientation(LinearLayout.HORIZONTAL);

        RelativeLayout logoContainer = new RelativeLayout(activity);
        logoContainer.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams logoContainerParams = new LinearLayout.LayoutParams(dpToPx(44), dpToPx(60));
        logoContainer.setLayoutParams(logoContainerParams);
        logoContainer.addView(logoView);

        menuRow.addView(logoContainer);

        LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        menuParams.leftMargin = dpToPx(8);
        // Row order is logo, then menu container 8 dp to its right; 44 + 8 = 52 dp is the left
        // margin given to both tips so they line up with the menu.
        menuRow.addView(menuContainer, menuParams);

        LayoutInflater inflater = SyncTranslateContext.getInstance().createInflater();
        int layoutRes = R.layout.hanhua_top_countdown_layout;
        View countdownInflated = inflater.inflate(layoutRes, null);

        String str14 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        // Fails fast if inflation returned null; the cast after it requires the layout's root to
        // be a MenuBoundCountdownLayout.
        Intrinsics.checkNotNull(countdownInflated, str14);

        this.countdownLayout = (MenuBoundCountdownLayout) countdownInflated;

        this.countdownText = countdownLayout.findViewById(R.id.tv_countdown);
        this.watchAdText = countdownLayout.findViewById(R.id.tv_watch_ad);

        String str15 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        countdownText.setText(LocaleStrings.getLocalizedString(str15, R.string.sync_translate_trial_placeholder));

        String str16 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        watchAdText.setText(LocaleStrings.getLocalizedString(str16, R.string.sync_translate_watch_ad));

        SyncTranslateContext disposal = SyncTranslateContext.getInstance();
        String str17 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        Drawable bg = disposal.createRoundedDrawable(activity, 8, str17);
        countdownLayout.setBackground(bg);

        String str18 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        String str19 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        String str20 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});

        // The countdown tip is 176 dp wide and exactly tipHeight tall, pinned to the top-start
        // corner.
        FrameLayout.LayoutParams countdownParams = new FrameLayout.LayoutParams(dpToPx(176), tipHeight);
        countdownParams.leftMargin = dpToPx(52);
        countdownParams.gravity = Gravity.TOP | Gravity.START;
        container.addView(countdownLayout, countdownParams);

        LayoutInflater expireInflater = SyncTranslateContext.getInstance().createInflater();
        int expireLayoutRes = R.layout.hanhua_top_vip_expire_layout;
        View expireInflated = expireInflater.inflate(expireLayoutRes, null);

        String str21 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        Intrinsics.checkNotNull(expireInflated, str21);

        this.expireLayout = (MenuBoundCountdownLayout) expireInflated;

        this.expireDateText = (TextView) expireLayout.findViewById(R.id.tv_vip_expire_date);
        this.renewText = (TextView) expireLayout.findViewById(R.id.tv_vip_renew);

        String str22 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        renewText.setText(LocaleStrings.getLocalizedString(str22, R.string.sync_translate_renew_vip));

        String str23 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        String str24 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        String str25 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});

        // Example: 30 + 2 + 12 = 44 dp, so this tip extends below the countdown tip into the menu
        // row area.
        FrameLayout.LayoutParams expireParams = new FrameLayout.LayoutParams(
                dpToPx(176),
                tipHeight + gapHeight + paddingBottom
        );
        expireParams.leftMargin = dpToPx(52);
        expireParams.gravity = Gravity.TOP | Gravity.START;
        container.addView(expireLayout, expireParams);

        FrameLayout.LayoutParams menuRowParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // 30 + 2 = 32 dp pushes the logo row just below the countdown tip; being added last, the
        // row draws over both tips.
        menuRowParams.topMargin = tipHeight + gapHeight;
        container.addView(menuRow, menuRowParams);

        addView(container);

        logoView.setOnClickListener(new LogoClickListener(this));
    }

    public final int dpToPx(int dp) {
        Context context = this.getContext();
        return DensityUtil.dpToPx(context, dp);
    }

    /**
     * Reads the visibility each tip layout last requested, not its current on-screen visibility.
     */
    public final boolean getHasActiveTopTip() {
        return countdownLayout.requestedVisibility == View.VISIBLE ||
                expireLayout.requestedVisibility == View.VISIBLE;
    }

    public final ImageView getLogoView() {
        return logoView;
    }

    /**
     * z decides whether the toggle listener is told; the menu opens either way.
     */
    public final void open(boolean z) {
        if (!menuOpen) {
            menuOpen = true;
            // The countdown view is created lazily on the first open.
            if (menuContainer.getChildCount() <= 0) {
                MenuCloseAction adListener = new MenuCloseAction(this);
                Context context = this.getContext();
                String str = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
                Intrinsics.checkNotNullExpressionValue(context, str);
                String str2 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
                String str3 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});

                MenuInfo info = new MenuInfo();
                Context ctx = this.getContext();
                String title = this.menuConfig.title;
                CountdownMenuListener menuListener = new CountdownMenuListener(this, 8, adListener);

                info.title = title;
                IntervalController tt = IntervalController.getInstance();
                // Missing values fall back to 0 for errors and true for the three flags below,
                // whether or not the store is available.
                tt.errors = KvStore2.getInt(IntervalController.errorsKey, 0);

                String str6 = IntervalController.autoStartKey;
                MMKV kv = KvStore2.mmkv;
                if (kv == null) {
                    tt.autoStart = true;
                } else {
                    tt.autoStart = kv.decodeBool(str6, true);
                }

                String str7 = IntervalController.verboseKey;
                MMKV kv2 = KvStore2.mmkv;
                if (kv2 == null) {
                    tt.verbose = true;
                } else {
                    tt.verbose = kv2.decodeBool(str7, true);
                }

                String str8 = IntervalController.activeKey;
                MMKV kv3 = KvStore2.mmkv;
                if (kv3 == null) {
                    tt.active = true;
                } else {
                    tt.active = kv3.decodeBool(str8, true);
                }

                // mode is updated only when the controller is not paused, so a paused controller
                // keeps its previous mode.
                if (!tt.paused) {
                    boolean isHuawei = DeviceCheck.isHuawei();
                    if (isHuawei) {
                        tt.mode = LanguageCodes.HUAWEI;
                    } else {
                        tt.mode = LanguageCodes.DEFAULT;
                    }
                }

                // A stored step of 0 or less leaves the controller's current step unchanged.
                int mx = KvStore2.getInt(IntervalController.stepKey, 0);
                if (mx > 0) {
                    tt.step = mx;
                }

                int mxx = KvStore2.getInt(IntervalController.maxStepsKey, 0);
                tt.maxSteps = mxx;
                // An unset or zero maxSteps becomes 40.
                if (tt.maxSteps == 0) {
                    tt.maxSteps = 40;
                }

                String str9 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
                MMKV kv4 = KvStore2.mmkv;
                String str10 = KvStore2.getString(IntervalController.enabledKey);

                // Only an exact match with the decrypted constant enables the controller; a
                // missing stored string compares unequal and disables it.
                if (str9.equals(str10)) {
                    tt.enabled = true;
                } else {
                    tt.enabled = false;
                }

                boolean isHuawei2 = DeviceCheck.isHuawei();
                String key;
                // The device check picks which stored threshold key is read.
                if (isHuawei2) {
                    key = IntervalController.huaweiThresholdKey;
                } else {
                    key = IntervalController.thresholdKey;
                }
                String value = KvStore2.getString(key);
                int fallback = 20;
                // Example: stored "35" gives 35; a missing or non-numeric value such as "abc"
                // gives the fallback 20.
                Integer parsed = value == null ? null : StringsKt.toIntOrNull(value);
                int threshold = parsed != null ? parsed : fallback;
                tt.threshold = threshold;

                String str12 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
                boolean enabled = tt.enabled;
                String str13 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
                int thr = tt.threshold;

                // Builds a log line from a decrypted prefix, the enabled flag, a decrypted
                // separator and the threshold.
                str12 += enabled;
                str12 += str13;
                str12 += thr;

                String tag = IntervalController.logTag;
                Log.i(tag, str12);

                info.view = new CountdownView(ctx, title);
                TranslationManager tm = TranslationManager.getInstance();
                // A WeakReference keeps the manager from holding the view alive after it is
                // detached.
                tm.activityRef = new WeakReference<>((CountdownView) info.view);

                CountdownView cv = (CountdownView) info.view;
                if (cv != null) {
                    // Pause and single reuse one listener type and share menuListener; setting and
                    // watch-ad both use SettingListener over the same MenuInfo.
                    cv.setOnPauseListener(new MenuItemClickListener(info, cv, ctx, menuListener));
                    cv.setOnSingleListener(new MenuItemClickListener(info, cv, ctx, menuListener));
                    cv.setOnSettingListener(new SettingListener(info));
                    cv.setOnWatchAdListener(new SettingListener(info));
                }

                CountdownView countdownView = (CountdownView) info.view;
                if (countdownView != null) {
                    // The CountdownView drives the tip views created in the constructor rather
                    // than its own copies.
                    countdownView.countdownLayout = countdownLayout;
                    countdownView.countdownText = countdownText;
                    TextView adText = watchAdText;
                    countdownView.watchAdText = adText;
                    if (adText != null) {
                        adText.setOnClickListener(new CountdownClickListener(countdownView, 3));
                    }
                    // Runs only after countdownLayout, countdownText and watchAdText are assigned,
                    // since it updates those views.
                    countdownView.updateCountdown();

                    CountdownView cc = countdownView;
                    cc.expireLayout = expireLayout;
                    cc.expireDateText = expireDateText;
                    View renew = renewText;
                    if (renew != null) {
                        renew.setOnClickListener(new CountdownClickListener(cc, 4));
                    }

                    String str14 = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
                    // Read as epoch millis; 0, the default, means no expiry is stored and the
                    // countdown branch runs instead.
                    long expiresAt = KvStore2.getLong(str14, 0L);

                    if (expiresAt > 0) {
                        long now = System.currentTimeMillis();
                        long windowMs = TimeUnit.DAYS.toMillis(3);
                        long endOfWindow = now + windowMs;

                        // The expiry hint is shown only within the last three days.
                        boolean shouldShowExpiry = true;
                        // Example with now = T: expiry at T + 2 days shows the date; expiry at T +
                        // 5 days exceeds T + 3 days and is hidden; expiry at or before T is
                        // hidden.
                        if (now + 1 > expiresAt) {
                            shouldShowExpiry = false;
                        } else if (expiresAt > endOfWindow) {
                            shouldShowExpiry = false;
                        }

                        if (shouldShowExpiry) {
                            String dateText;
                            if (expiresAt <= 0) {
                                dateText = "";
                            } else {
                                dateText = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date(expiresAt));
                            }
                            // Both branches post to the main handler, so the view updates run on
                            // the UI thread after open returns.
                            MainHandler.handler.post(new ExpireDateTask(cc, 6, dateText));
                        } else {
                            MainHandler.handler.post(new CountdownViewTask(cc, 2));
                        }
                    } else {
                        MainHandler.handler.post(new CountdownViewTask(cc, 2));
                    }
                }

                // A view without layout params gets 176 dp width and wrap-content height; only
                // width and height are copied into the FrameLayout params used for the container.
                ViewGroup.LayoutParams currentLp = countdownView.getLayoutParams();
                if (currentLp == null) {
                    currentLp = new FrameLayout.LayoutParams(dpToPx(176), ViewGroup.LayoutParams.WRAP_CONTENT);
                    countdownView.setLayoutParams(currentLp);
                }

                FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(currentLp.width, currentLp.height);
                menuContainer.addView(countdownView, p);
            }
            // Both tips are told of the open state on every open, including ones that reuse the
            // existing view.
            countdownLayout.setMenuOpen(true);
            expireLayout.setMenuOpen(true);
            menuContainer.setVisibility(View.VISIBLE);
            if (z) {
                listener.onMenuToggled(true);
            }
        }
    }

    /**
     * Hides the container but keeps its child; flag decides whether the toggle listener is
     * notified.
     */
    public final void close(boolean flag) {
        if (menuOpen) {
            menuOpen = false;
            countdownLayout.setMenuOpen(false);
            expireLayout.setMenuOpen(false);
            menuContainer.setVisibility(View.GONE);
            if (flag) {
                listener.onMenuToggled(false);
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        String str = StringFogDecoder.stringFog.decrypt(new byte[]{-55, 19}, new byte[]{});
        Intrinsics.checkNotNullParameter(event, str);

        ViewParent parent = getParent();
        if (parent != null) {
            // Sent on every touch: true while the menu is open so ancestors cannot take the
            // gesture, false once closed so they may intercept again.
            parent.requestDisallowInterceptTouchEvent(menuOpen);
        }
        return super.dispatchTouchEvent(event);
    }
}
