package app.core;

import android.content.Context;

/**
 * A translation engine's language-pack side, as the settings dialog drives it: attach to a
 * context, tell which languages are on the device, and make a language ready (download its pack).
 */
public interface EngineClient {

    void attach(Context context);

    void init(DownloadedLanguagesCallback callback);

    void prepare(String name, DownloadCallback callback);
}
