package app.core;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import java.util.List;

/** The on-device engine: ML Kit's translator for the current language pair (its packs on the device). */
public final class LocalEngine implements TranslationEngine {

    private static final String TAG = "LocalEngine";

    public Context context;
    public TranslationService service;
    private Translator translator;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void attach(TranslationService service) {
        this.service = service;
    }

    @Override
    public synchronized void setLanguages(String source, String target) {
        release();
        if (source == null || source.isEmpty() || target == null || target.isEmpty()) {
            return; // no pair chosen yet
        }
        translator = Translation.getClient(new TranslatorOptions.Builder()
                .setSourceLanguage(source).setTargetLanguage(target).build());
    }

    @Override
    public String[] translate(List<String> texts) {
        Translator current;
        synchronized (this) {
            current = translator;
        }
        String[] out = new String[texts.size()];
        for (int i = 0; i < out.length; i++) {
            if (current == null) {
                break;
            }
            try {
                out[i] = Tasks.await(current.translate(texts.get(i)));
            } catch (Exception e) {
                Log.w(TAG, "translation failed: " + e.getMessage());
            }
        }
        return out;
    }

    @Override
    public synchronized void release() {
        if (translator != null) {
            translator.close();
            translator = null;
        }
    }
}
