package app.core;

/**
 * The floating menu's countdown reached zero: the menu shows its finished state (PostTask kind 1).
 * Stands for the R8 lambda AppSession(7, countdownView).
 */
public final class CountdownFinishedListener implements CountdownListener {

    public final CountdownView target;

    public CountdownFinishedListener(CountdownView target) {
        this.target = target;
    }

    @Override
    public void onFinish() {
        MainHandler.handler.post(new PostTask(target, 1));
    }
}
