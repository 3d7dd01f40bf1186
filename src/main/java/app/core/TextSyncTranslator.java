/*
 * Holds one shared translator state for on-screen text: the current language pair, a cache of
 * earlier translations matched by normalized text and screen rectangle, and the queue and history
 * lists. setLanguagePair stores a new pair, empties those lists when the pair really changes,
 * chooses an engine from the source language, and passes the engine to the owner's OCR service and
 * the pair to the listener. lookupCache reuses a cached translation when the same normalized text
 * sits at nearly the same place, as measured by overlapRatio. deliverResults wraps finished
 * translations as TranslationResult objects and hands them to a callback.
 */
package app.core;

import android.graphics.Rect;
import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.market.synctranslate.translation.TranslationResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class TextSyncTranslator {
    /**
     * Emptied together with cache and history whenever setLanguagePair switches to a different
     * pair after the first call.
     */
    public final ArrayList queue = new ArrayList();
    public final ArrayList history = new ArrayList();
    public LanguageCodes mode = LanguageCodes.AUTO;
    public String sourceLang = StringFogDecoder.stringFog.decrypt(new byte[]{98, 90}, new byte[]{});
    public String targetLang = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Stays false until the first setLanguagePair call, so that call never takes the same-pair
     * early return and never clears the lists.
     */
    public boolean initialized = false;
    public boolean started = false;
    public boolean localMode = false;
    public boolean cancelled = false;
    /**
     * Cleared by deliverResults once the callback has received its results.
     */
    public boolean translating = false;
    public static final String logTag = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Scanned by lookupCache; each entry's name is compared with normalized text, its translation
     * field holds the rectangle, and its description is the string returned.
     */
    public final ArrayList cache = new ArrayList();
    public OcrTranslator owner;
    public TranslationService listener;
    public boolean enabled = true;
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a reference to a
     * half-built object.
     */
    public static volatile TextSyncTranslator instance;

    // Intersection area relative to the larger of the two rectangles
    public static float overlapRatio(Rect rect, Rect rect2) {
        // Returning 0 for empty rectangles also guarantees that both areas are positive, so the
        // division below never divides by zero.
        if (rect == null || rect2 == null || rect.isEmpty() || rect2.isEmpty()) {
            return 0.0f;
        }
        // Rect.intersect overwrites the rectangle it is called on with the intersection, so a copy
        // keeps the caller's rect unchanged.
        Rect rect3 = new Rect(rect);
        if (!rect3.intersect(rect2)) {
            return 0.0f;
        }
        // Example: (0,0,10,10) and (5,0,15,10) intersect in a 5 by 10 strip of area 50, and the
        // larger area is 100, so the ratio is 0.5.
        return (float) (rect3.width() * rect3.height()) / Math.max(rect.width() * rect.height(), rect2.width() * rect2.height());
    }

    public static TextSyncTranslator getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (TextSyncTranslator.class) {
                if (instance == null) {
                    instance = new TextSyncTranslator();
                }
            }
        }
        return instance;
    }

    /**
     * Lowercases each line, removes whatever the decrypted pattern matches, trims it, and drops
     * lines left blank. The kept lines are then sorted and joined with no separator. The text must
     * not be null, because isEmpty is called on it directly.
     */
    public static String normalizeText(String text) {
        if (text.isEmpty()) return "";
        String[] lines = text.split("\n");
        ArrayList cleaned = new ArrayList();
        for (String line : lines) {
            String norm = line.toLowerCase().replaceAll(StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}), "").trim();
            if (!norm.isEmpty()) cleaned.add(norm);
        }
        // Sorting makes the key independent of line order, so the same lines recognized in a
        // different order give the same normalized string.
        Collections.sort(cleaned);
        StringBuilder sb = new StringBuilder();
        Iterator it = cleaned.iterator();
        while (it.hasNext()) sb.append((String) it.next());
        return sb.toString();
    }

    /**
     * Pairs translations[i] with boxes.get(i), so translations needs at least boxes.size()
     * entries, otherwise indexing throws ArrayIndexOutOfBoundsException. Each result gets the
     * fixed values 0 and 1.0f.
     */
    public final void deliverResults(ArrayList boxes, String[] translations, TranslationCallback callback, long startTime) {
        ArrayList result = new ArrayList();
        for (int i = 0; i < boxes.size(); i++) {
            TextBounds descriptionInfo = (TextBounds) boxes.get(i);
            String translation = translations[i];
            result.add(new TranslationResult(descriptionInfo.name, translation, descriptionInfo.bounds, 0, 1.0f));
        }
        // Logs the number of boxes and the milliseconds elapsed since startTime.
        Log.w(logTag, StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}) + boxes.size() + StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - startTime) + StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}));
        callback.onSuccess(result);
        // The flag is cleared only after onSuccess returns; if the callback throws, it stays set.
        this.translating = false;
    }

    /**
     * Returns the description of a cached entry whose name equals the normalized text and whose
     * rectangle overlaps the given bounds by at least 0.65; otherwise it logs why and returns
     * null.
     */
    public final String lookupCache(TextBounds textBounds) {
        String normalizeText = normalizeText(textBounds.name);
        float bestIoU = 0.0f;
        boolean foundText = false;
        // Scanning from the last index down means the entry at the highest index wins when several
        // pass the threshold.
        for (int i = this.cache.size() - 1; i >= 0; i--) {
            CachedTranslation cachedTranslationEntry = (CachedTranslation) this.cache.get(i);
            // The match is exact on the normalized key, so cache entries are found only if their
            // names hold normalized text.
            if (normalizeText.equals(cachedTranslationEntry.name)) {
                foundText = true;
                float iou = overlapRatio(textBounds.bounds, cachedTranslationEntry.translation);
                // Example: a ratio of 0.7 returns at once, while 0.5 does not reach the threshold
                // and is only remembered as the best ratio for the log below.
                if (iou >= 0.65f) return cachedTranslationEntry.description;
                if (iou > bestIoU) bestIoU = iou;
            }
        }
        // Two different messages tell apart a near miss (same text, too little overlap, logged
        // with the best ratio and the threshold) from text that was never cached.
        if (foundText) {
            Log.w(logTag, String.format(StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}), textBounds.name, textBounds.bounds.left, textBounds.bounds.top, textBounds.bounds.right, textBounds.bounds.bottom, bestIoU, 0.65f));
        } else {
            Log.d(logTag, String.format(StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}), textBounds.name, normalizeText, textBounds.bounds.left, textBounds.bounds.top, textBounds.bounds.right, textBounds.bounds.bottom));
        }
        return null;
    }

    /**
     * The engine depends only on the source language; the target language is just stored, logged
     * and passed to the listener.
     */
    public final void setLanguagePair(String sourceLang, String targetLang) {
        int index = -1;
        StringFogImpl fog = StringFogDecoder.stringFog;
        // The equality tests accept null, so passing the same pair again, nulls included, changes
        // nothing but a log line.
        if (this.initialized
                && (this.sourceLang == null ? sourceLang == null : this.sourceLang.equals(sourceLang))
                && (this.targetLang == null ? targetLang == null : this.targetLang.equals(targetLang))) {
            StringBuilder builder = new StringBuilder().append(fog.decrypt(new byte[]{}, new byte[]{})).append(sourceLang);
            Log.d(logTag, builder.append(fog.decrypt(new byte[]{}, new byte[]{})).append(targetLang).toString());
            return;
        }
        // Cached translations and queued work belong to the old pair, so they are dropped before
        // the new pair is stored. This is skipped on the very first call.
        if (this.initialized) {
            this.cache.clear();
            this.queue.clear();
            this.history.clear();
        }
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
        this.initialized = true;
        StringBuilder builder = new StringBuilder().append(fog.decrypt(new byte[]{}, new byte[]{})).append(sourceLang);
        Log.d(logTag, builder.append(fog.decrypt(new byte[]{}, new byte[]{})).append(targetLang).toString());
        String engine;
        // A null source language skips the lookup and gets the default engine string directly.
        if (sourceLang == null) {
            engine = fog.decrypt(new byte[]{}, new byte[]{});
        } else {
            // Map the source language code to a group index, then pick the engine for that group
            String lower = sourceLang.toLowerCase();
            // The switch first matches on the lowercased code's hashCode and then confirms with
            // equals, because different strings can share a hash code. A code that matches nothing
            // leaves index at -1.
            switch (lower.hashCode()) {
                case 3121:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 11;
                    }
                    break;
                case 3139:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 14;
                    }
                    break;
                case 3141:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 15;
                    }
                    break;
                case 3201:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;
                case 3241:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;
                case 3246:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;
                case 3276:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;
                case 3329:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 17;
                    }
                    break;
                case 3371:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 4;
                    }
                    break;
                case 3383:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 9;
                    }
                    break;
                case 3428:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 10;
                    }
                    break;
                case 3493:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 18;
                    }
                    break;
                case 3511:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 19;
                    }
                    break;
                case 3518:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 6;
                    }
                    break;
                case 3588:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 5;
                    }
                    break;
                case 3651:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 12;
                    }
                    break;
                case 3679:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 16;
                    }
                    break;
                case 3710:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 7;
                    }
                    break;
                case 3734:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 13;
                    }
                    break;
                case 3886:
                    if (lower.equals(fog.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 8;
                    }
                    break;
                default:
                    break;
            }
            // Several indexes share one engine string, so the twenty recognized codes fall into
            // seven engine groups.
            switch (index) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    engine = fog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 8:
                    engine = fog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 9:
                    engine = fog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 10:
                    engine = fog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 11:
                    engine = fog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                    engine = fog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 17:
                case 18:
                case 19:
                    engine = fog.decrypt(new byte[]{}, new byte[]{});
                    break;
                // Reached for index -1, meaning an unrecognized source language.
                default:
                    engine = fog.decrypt(new byte[]{}, new byte[]{});
                    break;
            }
        }
        // With no owner, the engine is silently not applied; with an owner but no OCR service, an
        // error is logged instead.
        if (this.owner != null) {
            if (this.owner.ocrService != null) {
                this.owner.ocrService.setEngine(engine);
            } else {
                Log.e(fog.decrypt(new byte[]{}, new byte[]{}), fog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        // The listener is told about the new pair only after the engine has been handed to the OCR
        // service.
        if (this.listener != null) {
            Log.d(logTag, fog.decrypt(new byte[]{}, new byte[]{}));
            this.listener.updateLanguages(sourceLang, targetLang);
        }
        StringBuilder summary = new StringBuilder()
                .append(fog.decrypt(new byte[]{}, new byte[]{})).append(engine)
                .append(fog.decrypt(new byte[]{}, new byte[]{})).append(sourceLang);
        Log.d(logTag, summary.append(fog.decrypt(new byte[]{}, new byte[]{})).append(targetLang).toString());
    }
}
