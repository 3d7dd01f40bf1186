package app.core;

/** The answer to a hosted app's translate request (TranslateBridge): the translation, or an error text. */
public interface TranslateCallback {
    void onResult(String result);
}
