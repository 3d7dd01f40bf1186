package app.core;

import android.content.Context;

/**
 * A translation engine's client, as the settings dialog drives it: attach to a context, tell which
 * languages are on the device, and make a language ready (download its pack); and as a hosted app
 * uses it: translate texts, release it.
 */
public interface EngineClient {

    void attach(Context context);

    void init(DownloadedLanguagesCallback callback);

    void prepare(String name, DownloadCallback callback);

    void translate(String[] texts, String source, String target, TranslateCallback callback);

    void release();
}
