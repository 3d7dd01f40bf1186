/*
 * Turns a bitmap into positioned, translated text snippets using ML Kit text recognition and
 * on-device translation. recognizeAndTranslate drives the flow: recognizeText runs OCR and splits
 * lines into snippets, cached translations are filled in, the caller-supplied translator gets a
 * pass at the list, and translateLocally handles what is still untranslated. New translations go
 * into an insertion-ordered cache keyed by language pair, text and coarse bounds, trimmed to 300
 * entries. The instance keeps one recognizer and one translator open and recreates each only when
 * the source language or language pair changes. The suspending methods resume from a label and
 * fields saved on their continuation, and awaitResult bridges ML Kit tasks into that scheme.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions;
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ScreenTranslator {
    /**
     * Log tag passed to every Log.d call in this class.
     */
    public static final String TAG;
    /**
     * Maps a buildCacheKey string to a translation; only non-blank strings are ever put, and
     * insertion order lets the eviction loop treat the first key as the oldest.
     */
    public final LinkedHashMap cache;
    /**
     * Current translation client, valid only for the pair in lastPairKey; getTranslator closes and
     * replaces it when the pair changes.
     */
    public Translator translator;
    public String lastPairKey;
    /**
     * Source language code the current recognizer was built for; a different code makes
     * recognizeText close and rebuild the recognizer.
     */
    public String lastSource;
    public TextRecognizer recognizer;

    static {
        byte[] bytes = new byte[]{};
        TAG = StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
        StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
    }

    /**
     * A null context fails the parameter check; only the cache is set up here, while the
     * recognizer and translator stay null until first needed.
     */
    public ScreenTranslator(Context context) {
        byte[] bytes = new byte[]{};
        Intrinsics.checkNotNullParameter(context, StringFogDecoder.stringFog.decrypt(bytes, new byte[]{}));
        context.getApplicationContext();
        this.cache = new LinkedHashMap();
    }


    /**
     * Suspends until the ML Kit task finishes: the success and failure listeners both run on the
     * main-thread executor and wrap the same SafeContinuation, which takes only the first resume.
     * getOrThrow gives the value if a listener has already resumed it, otherwise the suspended
     * marker, which the caller must return so it is re-entered later.
     */
    public static Object awaitResult(Task task, Continuation continuation) {
        SafeContinuation safe = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        ContinuationSuccessListener listener = new ContinuationSuccessListener(safe);
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ContinuationFailureListener(safe));
        Object result = safe.getOrThrow();
        return result;
    }

    // Bounds are quantized to 8 px so that small jitter between captures maps to the same entry
    public static String buildCacheKey(ScreenTranslationTextResult result, LanguagePair source, LanguagePair target) {
        Rect bounds = result.bounds;
        String sourceCode = source.code;
        byte[] bytes = new byte[]{120, 68};
        // Integer division truncates, so left edges 17 and 23 both give 2 and share a key while 15
        // and 16 give 1 and 2 and do not; the same text in the same 8 px cells for the same
        // language pair reuses one entry.
        return sourceCode + StringFogDecoder.stringFog.decrypt(bytes, new byte[]{}) + target.code + "|" + result.sourceText + "|" + (bounds.left / 8) + "," + (bounds.top / 8) + "," + (bounds.right / 8) + "," + (bounds.bottom / 8);
    }

    /**
     * Returns the open client only when it was built for the same source->target key; otherwise
     * the old client is closed before a new one is created, so at most one stays open.
     * fromLanguageTag yields null for a code ML Kit cannot translate, and checkNotNull then throws
     * before any client is built.
     */
    public final Translator getTranslator(LanguagePair source, LanguagePair target) {
        String key = source.code + "->" + target.code;
        Translator cached = this.translator;
        if (cached != null) {
            if (!Intrinsics.areEqual(this.lastPairKey, key)) {
                cached = null;
            }
            if (cached != null) {
                return cached;
            }
        }
        Translator previous = this.translator;
        if (previous != null) {
            previous.close();
        }
        this.lastPairKey = key;
        String sourceCode = source.code;
        Intrinsics.checkNotNull(TranslateLanguage.fromLanguageTag(sourceCode));
        String targetCode = target.code;
        Intrinsics.checkNotNull(TranslateLanguage.fromLanguageTag(targetCode));
        this.translator = Translation.getClient(new TranslatorOptions.Builder().setSourceLanguage(sourceCode).setTargetLanguage(targetCode).build());
        return this.translator;
    }

    /**
     * Suspends at up to three points, recorded in cont.label: 1 after OCR, 2 after textTranslator,
     * 3 after translateLocally. Every local needed after a point is saved on cont first and read
     * back on resume, and a failure delivered with the resume is rethrown by throwOnFailure.
     */
    public final Object recognizeAndTranslate(Bitmap bitmap, LanguagePair source, LanguagePair target, boolean useCustomPack,
                                              Function2 textTranslator, Continuation continuationIn) {
        LanguagePair currentSource = source;
        RecognizeAndTranslateContinuation cont;
        // A continuation of this method's own type whose label has the sign bit set is a re-entry:
        // the bit is cleared and its saved state reused; any other continuation is wrapped in a
        // new one.
        if (continuationIn instanceof RecognizeAndTranslateContinuation) {
            cont = (RecognizeAndTranslateContinuation) continuationIn;
            int label = cont.label;
            if ((label & Integer.MIN_VALUE) != 0) {
                cont.label = label - Integer.MIN_VALUE;
            } else {
                cont = new RecognizeAndTranslateContinuation(this, continuationIn);
            }
        } else {
            cont = new RecognizeAndTranslateContinuation(this, continuationIn);
        }
        Object result = cont.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = cont.label;
        LinkedHashMap cache = this.cache;
        Iterable filtered;
        Iterable recognized;
        LanguagePair currentTarget;

        mapping:
        {
            Iterable translationResults;
            List ocrResults;
            translation:
            {
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            // Any other label is not a state this method sets, so it throws.
                            if (label != 3) {
                                byte[] bytes = new byte[]{};
                                String message = StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
                                throw new IllegalStateException(message);
                            }
                            filtered = cont.filtered;
                            recognized = cont.recognized;
                            textTranslator = (Function2) cont.translator;
                            currentTarget = cont.target;
                            currentSource = cont.source;
                            ResultKt.throwOnFailure(result);
                            // Resuming after translateLocally jumps straight to the cache update
                            // with the saved lists.
                            break mapping;
                        }
                        useCustomPack = cont.useCustomPack;
                        translationResults = cont.translated;
                        ocrResults = cont.recognized;
                        textTranslator = (Function2) cont.translator;
                        currentTarget = cont.target;
                        currentSource = cont.source;
                        ResultKt.throwOnFailure(result);
                        // Resuming after textTranslator skips to the blank-translation filter with
                        // the pre-filled list.
                        break translation;
                    }
                    useCustomPack = cont.useCustomPack;
                    textTranslator = (Function2) cont.translator;
                    currentTarget = cont.target;
                    currentSource = cont.source;
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    cont.source = source;
                    currentTarget = target;
                    cont.target = target;
                    cont.translator = textTranslator;
                    cont.useCustomPack = useCustomPack;
                    cont.label = 1;
                    // OCR runs first; if it suspends, the marker is returned now and the method is
                    // re-entered with label 1 and the recognized list as result.
                    result = recognizeText(bitmap, source, cont);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                ocrResults = (List) result;
                String message = "\u56fe\u7247/\u5c4f\u5e55 OCR \u5b8c\u6210 -> count=" + ocrResults.size() + ", source=" + currentSource.code;
                Log.d(TAG, message);
                // No recognized text means nothing to translate, so an empty list is returned
                // without touching the cache or either translator.
                if (ocrResults.isEmpty()) {
                    return CollectionsKt.emptyList();
                }

                // Pre-fill results with translations already in the cache
                int size = CollectionsKt.collectionSizeOrDefault(ocrResults, 10);
                // cache.get returns null on a miss, so each copied item carries either a cached
                // translation or null into textTranslator.
                ArrayList localResults = new ArrayList(size);
                for (Object next : ocrResults) {
                    ScreenTranslationTextResult item = (ScreenTranslationTextResult) next;
                    String cacheKey = buildCacheKey(item, currentSource, currentTarget);
                    localResults.add(ScreenTranslationTextResult.copy$default(item, (String) cache.get(cacheKey), null, 29));
                }

                cont.source = currentSource;
                cont.target = currentTarget;
                // cont.translator is cleared here, so on resume with label 2 textTranslator is
                // read back as null; nothing after this point calls it.
                cont.translator = null;
                cont.recognized = ocrResults;
                cont.translated = localResults;
                cont.useCustomPack = useCustomPack;
                cont.label = 2;
                // The caller's translator receives the pre-filled list; its return value is
                // ignored, so the filter below only sees changes made through that same list.
                if (textTranslator.invoke(localResults, cont) == suspended) {
                    return suspended;
                }
                translationResults = localResults;
            }

            // Only items without a usable translation are sent to the local translator
            ArrayList filteredList = new ArrayList();
            // An item counts as untranslated when its text is null, empty or whitespace only.
            for (Object next : translationResults) {
                String translatedText = ((ScreenTranslationTextResult) next).translatedText;
                if (translatedText == null || StringsKt.isBlank(translatedText)) {
                    filteredList.add(next);
                }
            }

            // When cache hits and textTranslator covered every item, the list is returned as is
            // and the cache is not written.
            if (filteredList.isEmpty()) {
                return translationResults;
            }

            int fillSize = CollectionsKt.collectionSizeOrDefault(filteredList, 10);
            // sourceTexts follows filteredList order, so the i-th translation returned lines up
            // with the i-th filtered item.
            ArrayList sourceTexts = new ArrayList(fillSize);
            for (Object fillItem : filteredList) {
                sourceTexts.add(((ScreenTranslationTextResult) fillItem).sourceText);
            }
            cont.source = currentSource;
            cont.target = currentTarget;
            cont.translator = null;
            cont.recognized = ocrResults;
            cont.translated = null;
            cont.filtered = filteredList;
            cont.useCustomPack = useCustomPack;
            cont.label = 3;
            // The leftover texts are translated; on suspension label 3 plus the OCR and filtered
            // lists are kept for the cache update.
            result = translateLocally(sourceTexts, currentSource, currentTarget, useCustomPack, cont);
            if (result == suspended) {
                return suspended;
            }
            recognized = ocrResults;
            filtered = filteredList;
        }

        // Store the new translations in the cache
        List lastTranslatedResults = (List) result;

        int index = 0;
        // Pairs each filtered item with the translation at the same index; if fewer strings come
        // back, getOrNull gives null for the rest and those items are not cached.
        for (Object next : filtered) {
            int nextIndex = index + 1;
            // index only goes negative after int overflow, which throwIndexOverflow reports.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ScreenTranslationTextResult item = (ScreenTranslationTextResult) next;
            String translation = (String) CollectionsKt.getOrNull(lastTranslatedResults, index);
            // Blank translations count as missing, so the cache never stores a value the filter
            // above would treat as untranslated.
            if (translation == null || StringsKt.isBlank(translation)) {
                translation = null;
            }

            if (translation != null) {
                String key = buildCacheKey(item, currentSource, currentTarget);
                cache.put(key, translation);
            }
            index = nextIndex;
        }

        // Evict the oldest entries once the cache holds more than 300 items
        while (cache.size() > 300) {
            Set keys = cache.keySet();
            byte[] bytes = new byte[]{};
            Intrinsics.checkNotNullExpressionValue(keys, StringFogDecoder.stringFog.decrypt(bytes, new byte[]{}));
            // The first key of this insertion-ordered map is the earliest inserted; re-putting an
            // existing key keeps its position, so a refreshed translation is not treated as newer.
            // With 305 entries, five passes drop the five oldest.
            String firstKey = (String) CollectionsKt.firstOrNull((Iterable) keys);
            // Only reachable for an empty key set, which the loop condition already rules out; it
            // keeps the loop from spinning on a null key.
            if (firstKey == null) {
                break;
            }
            cache.remove(firstKey);
        }

        int finalSize = CollectionsKt.collectionSizeOrDefault(recognized, 10);
        ArrayList finalResults = new ArrayList(finalSize);
        // The returned list is rebuilt from the original OCR items, each carrying what the cache
        // now holds for its key, or null when that key was evicted or never stored.
        for (Object next : recognized) {
            ScreenTranslationTextResult item = (ScreenTranslationTextResult) next;
            String key = buildCacheKey(item, currentSource, currentTarget);
            finalResults.add(ScreenTranslationTextResult.copy$default(item, (String) cache.get(key), null, 29));
        }

        return finalResults;
    }

    /**
     * Runs OCR on the bitmap and flattens the result into one ScreenTranslationTextResult per
     * line, per word group when wide gaps split a line, or per block when a block has no lines. It
     * suspends once, with state 1, while the recognizer task runs.
     */
    public final Object recognizeText(Bitmap bitmap, LanguagePair source, Continuation continuationIn) {
        OwnerContinuation cont;
        if (continuationIn instanceof OwnerContinuation) {
            cont = (OwnerContinuation) continuationIn;
            int state = cont.state;
            if ((state & Integer.MIN_VALUE) != 0) {
                cont.state = state - Integer.MIN_VALUE;
            } else {
                cont = new OwnerContinuation(this, continuationIn);
            }
        } else {
            cont = new OwnerContinuation(this, continuationIn);
        }
        Object result = cont.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = cont.state;

        if (label != 0) {
            if (label != 1) {
                byte[] bytes = new byte[]{};
                String message = StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
                throw new IllegalStateException(message);
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            String sourceCode = source.code;
            TextRecognizer recognizer = this.recognizer;
            reuse:
            {
                if (recognizer != null) {
                    // The recognizer is reused only when it was built for the same source code;
                    // otherwise it is closed and replaced below.
                    if (!Intrinsics.areEqual(this.lastSource, sourceCode)) {
                        recognizer = null;
                    }
                    if (recognizer != null) {
                        // Reuse existing
                        break reuse;
                    }
                }
                TextRecognizer prev = this.recognizer;
                if (prev != null) {
                    prev.close();
                }
                this.lastSource = sourceCode;
                // Pick a script-specific recognizer for the source language
                int ordinal = source.ordinal();
                // Ordinal 2 gets the Korean recognizer, 20 the Japanese one, 21 the Chinese one
                // and every other source the default Latin one; the choice is keyed by ordinal, so
                // reordering LanguagePair's constants changes it.
                if (ordinal != 2) {
                    if (ordinal != 20) {
                        if (ordinal != 21) {
                            recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
                        } else {
                            recognizer = TextRecognition.getClient(new ChineseTextRecognizerOptions.Builder().build());
                        }
                    } else {
                        recognizer = TextRecognition.getClient(new JapaneseTextRecognizerOptions.Builder().build());
                    }
                } else {
                    recognizer = TextRecognition.getClient(new KoreanTextRecognizerOptions.Builder().build());
                }
                this.recognizer = recognizer;
            }
            // The second argument of fromBitmap is the rotation in degrees; 0 processes the bitmap
            // without rotating it.
            Task task = recognizer.process(InputImage.fromBitmap(bitmap, 0));
            byte[] bytes = new byte[]{};
            Intrinsics.checkNotNullExpressionValue(task, StringFogDecoder.stringFog.decrypt(bytes, new byte[]{}));
            cont.state = 1;
            result = awaitResult(task, cont);
            if (result == suspended) {
                return suspended;
            }
        }

        Text visionText = (Text) result;
        Intrinsics.checkNotNull(visionText);
        Iterable blocks = Collections.unmodifiableList(visionText.getTextBlocks());
        byte[] bytes = new byte[]{};
        Intrinsics.checkNotNullExpressionValue(blocks, StringFogDecoder.stringFog.decrypt(bytes, new byte[]{}));
        ArrayList allBlockLines = new ArrayList();
        for (Object blockItem : blocks) {
            Text.TextBlock block = (Text.TextBlock) blockItem;
            List safeList;
            synchronized (block) {
                safeList = block.getLines();
            }
            List blockResults;
            // A block without lines becomes one result from its whole text, dropped when that text
            // is blank or the block has no bounding box.
            if (safeList.isEmpty()) {
                String text = block.getText();
                byte[] bytes2 = new byte[]{};
                StringFogDecoder.stringFog.decrypt(bytes2, new byte[]{});
                String trimmedText = StringsKt.trim((CharSequence) text).toString();
                ScreenTranslationTextResult item;
                Rect bounds;
                if (!StringsKt.isBlank(trimmedText) && (bounds = block.getBoundingBox()) != null) {
                    Point[] cornerPoints = block.getCornerPoints();
                    List cornerList;
                    if (cornerPoints != null) {
                        cornerList = ArraysKt.asList(cornerPoints);
                    } else {
                        cornerList = null;
                    }
                    // Missing corner points become an empty list, and computeAngle gives 0 for
                    // them.
                    if (cornerList == null) {
                        cornerList = CollectionsKt.emptyList();
                    }
                    float angle = computeAngle(cornerPoints);
                    item = new ScreenTranslationTextResult(trimmedText, null, bounds, cornerList, angle);
                } else {
                    item = null;
                }
                blockResults = CollectionsKt.listOfNotNull(item);
            } else {
                Iterable lines;
                synchronized (block) {
                    lines = block.getLines();
                }
                byte[] bytes3 = new byte[]{};
                Intrinsics.checkNotNullExpressionValue(lines, StringFogDecoder.stringFog.decrypt(bytes3, new byte[]{}));
                blockResults = new ArrayList();
                for (Object lineItem : lines) {
                    Text.Line ocrLine = (Text.Line) lineItem;
                    Intrinsics.checkNotNull(ocrLine);
                    String rawLineText = ocrLine.getText();
                    StringFogImpl stringFog = StringFogDecoder.stringFog;
                    stringFog.decrypt(new byte[]{}, new byte[]{});
                    String lineText = StringsKt.trim((CharSequence) rawLineText).toString();
                    Rect lineBounds = ocrLine.getBoundingBox();
                    Iterable finalElements;
                    // Blank lines and lines without bounds produce no results.
                    if (!StringsKt.isBlank(lineText) && lineBounds != null) {
                        Iterable elements;
                        synchronized (ocrLine) {
                            elements = ocrLine.getElements();
                        }
                        Intrinsics.checkNotNullExpressionValue(elements, stringFog.decrypt(new byte[]{}, new byte[]{}));
                        ArrayList mapped = new ArrayList();
                        Iterator iterator = elements.iterator();
                        while (iterator.hasNext()) {
                            Text.Element eleObj = (Text.Element) iterator.next();
                            Rect eleBounds = eleObj.getBoundingBox();
                            Pair pair;
                            // Words without a bounding box are dropped, since the gap test needs
                            // their edges.
                            if (eleBounds != null) {
                                pair = new Pair(eleObj, eleBounds);
                            } else {
                                pair = null;
                            }
                            if (pair != null) {
                                mapped.add(pair);
                            }
                        }

                        // The sorted copy drives both the gap test and group membership; a line
                        // with zero or one positioned word is never split.
                        List sorted = CollectionsKt.sortedWith(mapped, new OcrOrder(20));
                        List wordGroups;
                        if (sorted.size() <= 1) {
                            wordGroups = CollectionsKt.emptyList();
                        } else {
                            Rect lineFrame = ocrLine.getBoundingBox();
                            if (lineFrame != null) {
                                // Split the line where the horizontal gap between words exceeds the line height
                                int gapThr = Math.max(26, (int) (lineFrame.height() * 1.0f));
                                ArrayList ocrElements = new ArrayList();
                                Collection wordGroup = CollectionsKt.mutableListOf(new Text.Element[]{(Text.Element) ((Pair) CollectionsKt.first(sorted)).getFirst()});
                                Object prevBound = ((Pair) CollectionsKt.first(sorted)).getSecond();
                                // Example: line height 20 gives a threshold of max(26, 20) = 26;
                                // after a word ending at x=100, one starting at 130 has gap 30 and
                                // starts a new group, while one starting at 120 has gap 20 and
                                // stays. Overlapping words give a negative gap and never split.
                                for (Object item : CollectionsKt.drop(sorted, 1)) {
                                    Pair wordItem = (Pair) item;
                                    Text.Element el = (Text.Element) wordItem.getFirst();
                                    Rect wordBounds = (Rect) wordItem.getSecond();
                                    int gap = wordBounds.left - ((Rect) prevBound).right;
                                    if (gap > gapThr) {
                                        ocrElements.add(wordGroup);
                                        wordGroup = new ArrayList();
                                    }
                                    wordGroup.add(el);
                                    prevBound = wordBounds;
                                }
                                ocrElements.add(wordGroup);
                                // A line that yields a single group counts as unsplit and falls
                                // through to the whole-line result.
                                if (ocrElements.size() > 1) {
                                    wordGroups = ocrElements;
                                } else {
                                    wordGroups = CollectionsKt.emptyList();
                                }
                            } else {
                                wordGroups = CollectionsKt.emptyList();
                            }
                        }

                        if (wordGroups.isEmpty()) {
                            // Unsplit lines keep the OCR line's own text, bounds and corner
                            // points.
                            Point[] linePoints = ocrLine.getCornerPoints();
                            List cornerList;
                            if (linePoints != null) {
                                cornerList = ArraysKt.asList(linePoints);
                            } else {
                                cornerList = null;
                            }
                            if (cornerList == null) {
                                cornerList = CollectionsKt.emptyList();
                            }
                            float angle = computeAngle(ocrLine.getCornerPoints());
                            ScreenTranslationTextResult res = new ScreenTranslationTextResult(lineText, null, lineBounds, cornerList, angle);
                            finalElements = CollectionsKt.listOf(res);
                        } else {
                            ArrayList finalRes = new ArrayList();
                            finalElements = finalRes;
                            for (Object groupItem : wordGroups) {
                                Iterable words = (List) groupItem;
                                ArrayList boundsList = new ArrayList();
                                for (Object wordItem : words) {
                                    Text.Element word = (Text.Element) wordItem;
                                    Rect wb = word.getBoundingBox();
                                    if (wb != null) {
                                        boundsList.add(wb);
                                    }
                                }

                                // A group's bounds are the union of its words' boxes, so
                                // [10,5,40,20] and [80,6,120,22] give [10,5,120,22].
                                Rect firstBound = (Rect) CollectionsKt.firstOrNull(boundsList);
                                Rect unionBound;
                                if (firstBound == null) {
                                    unionBound = null;
                                } else {
                                    Rect m = new Rect(firstBound);
                                    Iterator otherIterator = CollectionsKt.drop(boundsList, 1).iterator();
                                    while (otherIterator.hasNext()) {
                                        m.union((Rect) otherIterator.next());
                                    }
                                    unionBound = m;
                                }

                                ScreenTranslationTextResult wordResult = null;
                                if (unionBound != null) {
                                    // Words are joined with single spaces; a limit of -1 means the
                                    // text is never truncated.
                                    String joined = CollectionsKt.joinToString(words, " ", "", "", -1, "...", (Function1<Object, CharSequence>) element -> ((Text.Element) element).getText());
                                    String trimmed = StringsKt.trim((CharSequence) joined).toString();
                                    if (!StringsKt.isBlank(trimmed)) {
                                        // Split groups get no corner points but take the angle of
                                        // the whole line.
                                        List emptyCornerList = CollectionsKt.emptyList();
                                        float wordAngle = computeAngle(ocrLine.getCornerPoints());
                                        wordResult = new ScreenTranslationTextResult(trimmed, null, unionBound, emptyCornerList, wordAngle);
                                    }
                                }
                                if (wordResult != null) {
                                    finalRes.add(wordResult);
                                }
                            }
                        }
                    } else {
                        finalElements = CollectionsKt.emptyList();
                    }
                    CollectionsKt.addAll(blockResults, finalElements);
                }
            }
            CollectionsKt.addAll(allBlockLines, blockResults);
        }

        OcrOrder blockAngleMapper = new OcrOrder(19);
        // sortedWith returns a new list; allBlockLines itself is left in collection order.
        return CollectionsKt.sortedWith(allBlockLines, new OcrOrder(10, blockAngleMapper));
    }

    /**
     * Translates the strings in items with the on-device client for the pair and returns the list
     * produced by the work block. It may suspend twice: state 1 while the model download runs, and
     * state 2 inside withContext, whose resume value is returned unchanged.
     */
    public final Object translateLocally(ArrayList items, LanguagePair source, LanguagePair target,
                                         boolean useCustomPack, Continuation continuationIn) {
        List itemList = items;
        Translator translator;
        ResumeContinuation cont;
        if (continuationIn instanceof ResumeContinuation) {
            cont = (ResumeContinuation) continuationIn;
            int bits = cont.labelBits;
            if ((bits & Integer.MIN_VALUE) != 0) {
                cont.labelBits = bits - Integer.MIN_VALUE;
            } else {
                cont = new ResumeContinuation(this, continuationIn);
            }
        } else {
            cont = new ResumeContinuation(this, continuationIn);
        }
        Object result = cont.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = cont.labelBits;
        String tag = TAG;

        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    byte[] bytes = new byte[]{};
                    String message = StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
                    throw new IllegalStateException(message);
                }
                ResultKt.throwOnFailure(result);
                return result;
            }
            useCustomPack = cont.done;
            translator = cont.cursor;
            target = cont.second;
            source = cont.first;
            itemList = cont.items;
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // Empty input returns an empty list before any client is created, and a pair with the
            // same code on both sides returns the input strings untouched.
            if (items.isEmpty()) {
                return CollectionsKt.emptyList();
            }
            if (Intrinsics.areEqual(source.code, target.code)) {
                return items;
            }
            translator = this.getTranslator(source, target);
            // useCustomPack skips the model download check, so translation starts at once with the
            // client as built.
            if (useCustomPack) {
                Integer.valueOf(Log.d(tag, "使用自托管语言包，跳过 Google 模型下载检查 -> " + source.code + "->" + target.code));
            } else {
                // Make sure the translation model is downloaded before translating
                DownloadConditions conditions = new DownloadConditions.Builder().build();
                // Default DownloadConditions set no network or charging requirement; the arguments
                // are saved on cont so that resuming with state 1 restores them.
                Task task = translator.downloadModelIfNeeded(conditions);
                byte[] bytes = new byte[]{};
                StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
                cont.items = items;
                cont.first = source;
                cont.second = target;
                cont.cursor = translator;
                cont.done = useCustomPack;
                cont.labelBits = 1;
                if (awaitResult(task, cont) == suspended) {
                    return suspended;
                }
            }
        }

        String sCode = source.code;
        String tCode = target.code;
        int size = itemList.size();
        StringBuilder sb = new StringBuilder();
        sb.append("开始本地翻译 -> ").append(sCode).append("->").append(tCode).append(", count=").append(size);
        Log.d(tag, sb.toString());

        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();

        // The translation of itemList runs in this block on the IO dispatcher rather than on the
        // caller's dispatcher.
        TranslateTextsContinuation callback = new TranslateTextsContinuation(
                itemList, this, source, target, translator, null);

        // The saved arguments are cleared before the last suspension because nothing after
        // withContext reads them; only its result comes back.
        cont.items = null;
        cont.first = null;
        cont.second = null;
        cont.cursor = null;
        cont.done = useCustomPack;
        cont.labelBits = 2;

        Object translateResult = BuildersKt.withContext(ioDispatcher, callback, cont);
        return translateResult == suspended ? suspended : translateResult;
    }

    /**
     * Gives the tilt in degrees, between -180 and 180, of the edge from the first to the second
     * corner point. Screen y grows downward, so (0,0) to (10,10) gives atan2(10, 10) = 45, a slope
     * down to the right, and a horizontal edge gives 0. Null input, fewer than two points or two
     * equal points also give 0.
     */
    public static float computeAngle(Point[] points) {
        if (points == null || points.length < 2) {
            return 0.0f;
        }
        Point start = points[0];
        Point end = points[1];
        int deltaX = end.x - start.x;
        int deltaY = end.y - start.y;

        if (deltaX == 0 && deltaY == 0) {
            return 0.0f;
        }
        return (float) Math.toDegrees(Math.atan2((double) deltaY, (double) deltaX));
    }
}
