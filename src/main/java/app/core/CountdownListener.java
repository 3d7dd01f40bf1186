package app.core;

/** Told when a trial countdown reaches zero. */
public interface CountdownListener {
    void onFinish();
}
