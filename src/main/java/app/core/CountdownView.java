package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.market.synctranslate.MenuBoundCountdownLayout;
import com.market.synctranslate.bean.CountdownTextView;
import com.torvenix.qingyi.R;

/**
 * The floating menu's panel beside the logo (TopCountdownView opens it): its title, the realtime
 * (pause/resume), single-translation and settings entries, and the trial countdown and VIP expiry
 * tips that TopCountdownView hands it. Once stopped (the trial gate), its entries no longer act.
 */
public final class CountdownView extends LinearLayout {

    public final String title;
    public final TextView placeholderView;
    public final TextView pauseButton;
    public final TextView singleButton;
    public final TextView settingButton;

    public MenuBoundCountdownLayout countdownLayout;
    public CountdownTextView countdownText;
    public TextView watchAdText;
    public MenuBoundCountdownLayout expireLayout;
    public TextView expireDateText;

    public View.OnClickListener watchAdListener;
    public OverlayHandle overlay;
    public boolean countdownPending;
    public boolean stopped;
    public boolean viewKey;

    public CountdownView(Context context, String title) {
        super(context);
        this.title = title;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dpToPx(context, 8);
        setPadding(padding, padding, padding, padding);
        placeholderView = entry(context, title);
        pauseButton = entry(context, LocaleStrings.getLocalizedString("", R.string.sync_translate_menu_realtime));
        singleButton = entry(context, LocaleStrings.getLocalizedString("", R.string.sync_translate_menu_single));
        settingButton = entry(context, LocaleStrings.getLocalizedString("", R.string.sync_translate_menu_settings));
    }

    private TextView entry(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        int padding = DensityUtil.dpToPx(context, 6);
        view.setPadding(padding, 0, padding, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setOnPauseListener(View.OnClickListener listener) {
        pauseButton.setOnClickListener(listener);
    }

    public void setOnSingleListener(View.OnClickListener listener) {
        singleButton.setOnClickListener(listener);
    }

    public void setOnSettingListener(View.OnClickListener listener) {
        settingButton.setOnClickListener(listener);
    }

    /** Taken when the countdown has run out: the countdown tip then offers the reward ad. */
    public void setOnWatchAdListener(View.OnClickListener listener) {
        this.watchAdListener = listener;
    }

    /** Locks (true) or unlocks the entries. */
    public void setViewKey(boolean locked) {
        this.viewKey = locked;
        pauseButton.setEnabled(!locked);
        singleButton.setEnabled(!locked);
        settingButton.setEnabled(!locked);
    }

    /**
     * Shows the trial state in the countdown tip: nothing for members, the finished state once the
     * free trial and any unlocked time are used up, else a countdown of the time left.
     */
    public void updateCountdown() {
        if (stopped || countdownLayout == null) {
            return;
        }
        if (!TrialCheck.isLimited()) {
            countdownLayout.setVisibility(GONE);
            return;
        }
        long left = TrialState.remainingTime();
        if (left <= 0L && TrialState.isExpired()) {
            MainHandler.handler.post(new PostTask(this, 1));
            return;
        }
        long seconds = (left > 0L ? left : TrialState.trialLeft()) / 1000L;
        countdownPending = true;
        MainHandler.handler.post(new CountdownStartTask((int) seconds, this));
    }
}
