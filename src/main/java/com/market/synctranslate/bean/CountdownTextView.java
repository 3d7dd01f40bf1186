/*
 * A TextView that shows time left as a prefix, a minutes number, a suffix, two-character seconds
 * and closing suffixes. The minutes and seconds are coloured through reused spans. The countdown
 * itself is a CountDownTimer built as a CountdownTicker with this view and a one-second interval.
 * Detaching from the window cancels the timer and sets detached. Reattaching rebuilds the timer
 * from the wall-clock finishTimeMillis, so time spent off-screen still counts. If that time has
 * already passed, the view renders zero and posts the finish event at most once.
 */
package com.market.synctranslate.bean;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.torvenix.qingyi.R;

import app.core.CountdownFinishedListener;
import app.core.CountdownListener;
import app.core.CountdownTicker;
import app.core.CountdownView;
import app.core.LocaleStrings;
import app.core.MainHandler;
import app.core.PostTask;
import app.core.StringFogDecoder;

public class CountdownTextView extends TextView {
    public long totalTimeMillis;
    public final long tickIntervalMillis = 1000L;
    public CountDownTimer countDownTimer;
    

    /**
     * parseColor throws IllegalArgumentException at construction if the decoded string is not a
     * valid colour.
     */
    public int timeNumberColor = Color.parseColor(StringFogDecoder.stringFog.decrypt(new byte[]{},new byte[]{}));
    /**
     * These are pre-formatted texts for seconds 0 to 59, built once in the static block, so
     * renderTime avoids calling String.format on each tick.
     */
    public static final String[] timeTexts = new String[60];

    public CountdownListener listener;
    public long finishTimeMillis = -1L;
    public boolean finished = false;
    public final SpannableStringBuilder text = new SpannableStringBuilder();
    public boolean showFree = false;

    public boolean paused = false;

    /**
     * These spans are created with the colour in effect at construction. setTimeNumberColor
     * replaces them, because a span keeps the colour it was built with.
     */
    public ForegroundColorSpan secondSpan = new ForegroundColorSpan(this.timeNumberColor);
    public ForegroundColorSpan minuteSpan = new ForegroundColorSpan(this.timeNumberColor);

    static {
        for (int i = 0; i < 60; i++) {
            timeTexts[i] = String.format(StringFogDecoder.stringFog.decrypt(new byte[]{},new byte[]{}), i);
        }
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * The argument is in seconds and is stored in milliseconds; for example, 90 becomes 90000.
     */
    public void setTotalTimeMillis(long totalTimeSeconds) {
        this.totalTimeMillis = totalTimeSeconds * 1000L;
    }

    public void setShowFree(boolean showFree) {
        this.showFree = showFree;
    }

    /**
     * The new colour shows at the next renderTime, when the replacement spans are applied.
     */
    public void setTimeNumberColor(int timeNumberColor) {
        this.timeNumberColor = timeNumberColor;
        this.secondSpan = new ForegroundColorSpan(timeNumberColor);
        this.minuteSpan = new ForegroundColorSpan(timeNumberColor);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    public boolean detached = false;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both conditions are needed: a known finish time, and an earlier detach. Without them,
        // the first attach or a view with no finish time would start a timer here.
        if (finishTimeMillis > 0 && detached) {
            detached = false;
            long remaining = finishTimeMillis - System.currentTimeMillis();
            if (remaining <= 0) {
                renderTime(0);
                // The finished flag keeps the finish task from being posted again on later
                // reattaches. The cast requires the listener to be a CountdownFinishedListener.
                if (!finished) {
                    finished = true;
                    if (listener != null) {
                        CountdownView view = ((CountdownFinishedListener) listener).target;
                        MainHandler.handler.post(new PostTask(view, 1));
                    }
                }
                return;
            }
            // This keeps totalTimeMillis equal to the span the new timer covers.
            this.totalTimeMillis = remaining;

            // Any leftover timer is cancelled first, so two timers never tick on the same view.
            CountDownTimer cd = countDownTimer;
            if (cd != null) {
                cd.cancel();
                countDownTimer = null;
            }
            paused = false;
            countDownTimer = new CountdownTicker(this, remaining, tickIntervalMillis).start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is dropped so it does not keep ticking off-screen. The flag tells
        // onAttachedToWindow to resume it.
        detached = true;
        Log.d(StringFogDecoder.stringFog.decrypt(new byte[]{},new byte[]{}), StringFogDecoder.stringFog.decrypt(new byte[]{},new byte[]{}));
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * For example, 125500 ms gives 2 minutes and (125500 % 60000) / 1000 = 5 seconds, so the view
     * shows "2" and timeTexts[5]. For non-negative input, seconds is 0 to 59, so the cached table
     * is used.
     */
    public final void renderTime(long millisUntilFinished) {
        int minutes = (int) (millisUntilFinished / 60000);
        int seconds = (int) ((millisUntilFinished % 60000) / 1000);

        // The one builder is reused on each tick; clearing both its text and its spans keeps old
        // spans from piling up.
        text.clear();
        text.clearSpans();

        if (showFree) {
            text.append(LocaleStrings.getLocalizedString(StringFogDecoder.stringFog.decrypt(new byte[]{},new byte[]{}),R.string.sync_translate_trial_prefix_line));
        } else {
            text.append(LocaleStrings.getLocalizedString(StringFogDecoder.stringFog.decrypt(new byte[]{},new byte[]{}),R.string.sync_translate_trial_prefix));
        }

        String minuteStr = String.valueOf(minutes);
        text.append(minuteStr);
        // The span covers only the digits just appended: its start is the new length minus the
        // digit count.
        int minStart = text.length() - minuteStr.length();
        int minEnd = text.length();
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended next to the number is not
        // coloured.
        text.setSpan(minuteSpan, minStart, minEnd, 33);

        text.append(LocaleStrings.getLocalizedString(StringFogDecoder.stringFog.decrypt(new byte[]{-125},new byte[]{}),R.string.sync_translate_minute_suffix));

        String secondStr = seconds < 60 ? timeTexts[seconds] : String.format(StringFogDecoder.stringFog.decrypt(new byte[]{},new byte[]{}), seconds);
        text.append(secondStr);
        int secStart = text.length() - secondStr.length();
        int secEnd = text.length();
        text.setSpan(secondSpan, secStart, secEnd, 33);

        text.append(LocaleStrings.getLocalizedString(StringFogDecoder.stringFog.decrypt(new byte[]{},new byte[]{}),R.string.sync_translate_second_suffix));
        text.append(LocaleStrings.getLocalizedString(StringFogDecoder.stringFog.decrypt(new byte[]{},new byte[]{}),R.string.sync_translate_left_suffix));
        setText(text);
    }
}
