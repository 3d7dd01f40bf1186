package app.core;

import android.view.View;

/**
 * A state change of the floating menu's countdown, on the main thread. Kind 0: the countdown is
 * stopped (the trial gate closed the menu): it stops and hides. Kind 1: it has run out: the free
 * trial is marked used up and the tip offers the reward ad.
 */
public final class PostTask implements Runnable {

    public final CountdownView view;
    public final int kind;

    public PostTask(CountdownView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        CountdownView view = this.view;
        if (kind == 0) {
            if (view.countdownText != null && view.countdownText.countDownTimer != null) {
                view.countdownText.countDownTimer.cancel();
                view.countdownText.countDownTimer = null;
            }
            if (view.countdownLayout != null) {
                view.countdownLayout.setVisibility(View.GONE);
            }
            return;
        }
        KvStore2.put(Boolean.TRUE, TrialState.KEY_TRIAL_EXPIRED);
        if (view.countdownText != null) {
            view.countdownText.renderTime(0L);
            view.countdownText.setOnClickListener(view.watchAdListener);
        }
        if (view.watchAdText != null) {
            view.watchAdText.setVisibility(View.VISIBLE);
        }
    }
}
