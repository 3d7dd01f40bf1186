package app.core;

import android.os.CountDownTimer;

import com.market.synctranslate.bean.CountdownTextView;

/** Ticks a CountdownTextView down every second and tells its listener at zero. */
public final class CountdownTicker extends CountDownTimer {

    public final CountdownTextView view;

    public CountdownTicker(CountdownTextView view, long millisInFuture, long intervalMillis) {
        super(millisInFuture, intervalMillis);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.totalTimeMillis = millisUntilFinished;
        view.renderTime(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        view.totalTimeMillis = 0L;
        view.renderTime(0L);
        if (!view.finished) {
            view.finished = true;
            CountdownListener listener = view.listener;
            if (listener != null) {
                listener.onFinish();
            }
        }
    }
}
