package app.core;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The OCR result of one sync translation (PluginModifierService hands it to
 * OcrTranslator.recognize): the boxes' texts are taken from the translator's cache where it has
 * them, the rest go through the current engine, and the translator delivers the translated boxes
 * to the callback. A failure's message goes to the callback's onError.
 */
public final class RecognizeCallback implements OnResultListener {

    public final TextSyncTranslator translator;
    public final long startTime;
    public final TranslationCallback callback;
    public final Bitmap bitmap;

    public RecognizeCallback(TextSyncTranslator translator, long startTime, TranslationCallback callback, Bitmap bitmap) {
        this.translator = translator;
        this.startTime = startTime;
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void onResult(Object result) {
        if (!(result instanceof List)) {
            translator.translating = false;
            callback.onError(String.valueOf(result));
            return;
        }
        ArrayList boxes = new ArrayList((List) result);
        String[] translations = new String[boxes.size()];
        List<String> missing = new ArrayList<>();
        List<Integer> missingAt = new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            TextBounds box = (TextBounds) boxes.get(i);
            translations[i] = translator.lookupCache(box);
            if (translations[i] == null) {
                missing.add(box.name);
                missingAt.add(i);
            }
        }
        TranslationEngine engine = translator.listener == null ? null : translator.listener.engine;
        if (!missing.isEmpty() && engine != null) {
            String[] fresh = engine.translate(missing);
            for (int j = 0; j < fresh.length && j < missingAt.size(); j++) {
                int i = missingAt.get(j);
                translations[i] = fresh[j];
                if (fresh[j] != null) {
                    TextBounds box = (TextBounds) boxes.get(i);
                    translator.cache.add(new CachedTranslation(TextSyncTranslator.normalizeText(box.name), box.bounds, fresh[j]));
                }
            }
        }
        translator.deliverResults(boxes, translations, callback, startTime);
    }
}
