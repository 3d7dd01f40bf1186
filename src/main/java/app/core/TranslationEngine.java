package app.core;

import android.content.Context;

import java.util.List;

/**
 * A translation engine of the guest's sync translator (TranslationService holds the current one):
 * the on-device LocalEngine or the backend's CloudEngine. translate runs on the caller's (worker)
 * thread and gives one translation per text, null where one failed.
 */
public interface TranslationEngine {

    void init(Context context);

    void attach(TranslationService service);

    void setLanguages(String source, String target);

    String[] translate(List<String> texts);

    void release();
}
