package app.core;

/** Hands the bridge's answer to the hosted app's callback on the main thread (TranslateBridge.mainHandler). */
public final class TranslateResultPoster {

    public final TranslateCallback callback;

    public TranslateResultPoster(TranslateCallback callback) {
        this.callback = callback;
    }

    public void deliver(String result) {
        TranslateBridge.mainHandler.post(() -> callback.onResult(result));
    }
}
