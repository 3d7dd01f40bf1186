package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class ScreenTranslator {
    public static final String TAG;
    public final LinkedHashMap cache;
    public LanguageTranslatorClient translator;
    public String lastPairKey;
    public String lastSource;
    public TextRecognizerClient recognizer;

    static {
        byte[] bytes = new byte[]{};
        TAG = StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
        StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
    }

    public ScreenTranslator(Context context) {
        byte[] bytes = new byte[]{};
        RuntimeChecks.checkNotNullParameter(context, StringFogDecoder.stringFog.decrypt(bytes, new byte[]{}));
        context.getApplicationContext();
        this.cache = new LinkedHashMap();
    }


    public static Object awaitResult(PendingTask task, Continuation2 continuation) {
        SuspendResultContinuation safe = new SuspendResultContinuation(ContinuationIntercepted.intercepted(continuation));
        CallbackAdapter callback = new CallbackAdapter(4, safe);
        TaggedAdapter listener = new TaggedAdapter(callback);
        task.addListener(MainThreadExecutor.INSTANCE, listener);
        task.addFailureListener(new MultiAdapter(20, safe));
        Object result = safe.getResult();
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        return result;
    }

    // Bounds are quantized to 8 px so that small jitter between captures maps to the same entry
    public static String buildCacheKey(ScreenTranslationTextResult result, LanguagePair source, LanguagePair target) {
        Rect bounds = result.bounds;
        String sourceCode = source.code;
        byte[] bytes = new byte[]{120, 68};
        return sourceCode + StringFogDecoder.stringFog.decrypt(bytes, new byte[]{}) + target.code + "|" + result.sourceText + "|" + (bounds.left / 8) + "," + (bounds.top / 8) + "," + (bounds.right / 8) + "," + (bounds.bottom / 8);
    }

    public final LanguageTranslator getTranslator(LanguagePair source, LanguagePair target) {
        String key = StringConcat.join(source.code, "->", target.code);
        LanguageTranslatorClient cached = this.translator;
        if (cached != null) {
            if (!RuntimeChecks.areEqual(this.lastPairKey, key)) {
                cached = null;
            }
            if (cached != null) {
                return cached;
            }
        }
        LanguageTranslatorClient previous = this.translator;
        if (previous != null) {
            previous.close();
        }
        this.lastPairKey = key;
        String sourceCode = source.code;
        LanguageChecks.requireSupported(sourceCode);
        String targetCode = target.code;
        LanguageChecks.requireSupported(targetCode);
        this.translator = TranslatorFactory.createTranslator(new TranslationOptions(sourceCode, targetCode));
        return this.translator;
    }

    public final Object recognizeAndTranslate(Bitmap bitmap, LanguagePair source, LanguagePair target, boolean useCustomPack,
                                              SuspendFunction2 textTranslator, Continuation2 continuationIn) {
        LanguagePair currentSource = source;
        RecognizeAndTranslateContinuation cont;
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
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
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
                            if (label != 3) {
                                byte[] bytes = new byte[]{};
                                String message = StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
                                throw new IllegalStateException(message);
                            }
                            filtered = cont.filtered;
                            recognized = cont.recognized;
                            textTranslator = (SuspendFunction2) cont.translator;
                            currentTarget = cont.target;
                            currentSource = cont.source;
                            ResultUtils.throwOnFailure(result);
                            break mapping;
                        }
                        useCustomPack = cont.useCustomPack;
                        translationResults = cont.translated;
                        ocrResults = cont.recognized;
                        textTranslator = (SuspendFunction2) cont.translator;
                        currentTarget = cont.target;
                        currentSource = cont.source;
                        ResultUtils.throwOnFailure(result);
                        break translation;
                    }
                    useCustomPack = cont.useCustomPack;
                    textTranslator = (SuspendFunction2) cont.translator;
                    currentTarget = cont.target;
                    currentSource = cont.source;
                    ResultUtils.throwOnFailure(result);
                } else {
                    ResultUtils.throwOnFailure(result);
                    cont.source = source;
                    currentTarget = target;
                    cont.target = target;
                    cont.translator = textTranslator;
                    cont.useCustomPack = useCustomPack;
                    cont.label = 1;
                    result = recognizeText(bitmap, source, cont);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                ocrResults = (List) result;
                String message = "\u56fe\u7247/\u5c4f\u5e55 OCR \u5b8c\u6210 -> count=" + ocrResults.size() + ", source=" + currentSource.code;
                Log.d(TAG, message);
                if (ocrResults.isEmpty()) {
                    return EmptyItemList.INSTANCE;
                }

                // Pre-fill results with translations already in the cache
                int size = CollectionSizeUtils.sizeOf(ocrResults);
                ArrayList localResults = new ArrayList(size);
                for (Object next : ocrResults) {
                    ScreenTranslationTextResult item = (ScreenTranslationTextResult) next;
                    String cacheKey = buildCacheKey(item, currentSource, currentTarget);
                    localResults.add(ScreenTranslationTextResult.copy(item, (String) cache.get(cacheKey), null, 29));
                }

                cont.source = currentSource;
                cont.target = currentTarget;
                cont.translator = null;
                cont.recognized = ocrResults;
                cont.translated = localResults;
                cont.useCustomPack = useCustomPack;
                cont.label = 2;
                if (textTranslator.invoke(localResults, cont) == suspended) {
                    return suspended;
                }
                translationResults = localResults;
            }

            // Only items without a usable translation are sent to the local translator
            ArrayList filteredList = new ArrayList();
            for (Object next : translationResults) {
                String translatedText = ((ScreenTranslationTextResult) next).translatedText;
                if (translatedText == null || StringUtils.isBlank(translatedText)) {
                    filteredList.add(next);
                }
            }

            if (filteredList.isEmpty()) {
                return translationResults;
            }

            int fillSize = CollectionSizeUtils.sizeOf(filteredList);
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
        for (Object next : filtered) {
            int nextIndex = index + 1;
            if (index < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            ScreenTranslationTextResult item = (ScreenTranslationTextResult) next;
            String translation = (String) CollectionUtils.getOrNull(index, lastTranslatedResults);
            if (translation == null || StringUtils.isBlank(translation)) {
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
            RuntimeChecks.checkNotNullExpressionValue(keys, StringFogDecoder.stringFog.decrypt(bytes, new byte[]{}));
            String firstKey = (String) CollectionUtils.firstOrNull(keys);
            if (firstKey == null) {
                break;
            }
            cache.remove(firstKey);
        }

        int finalSize = CollectionSizeUtils.sizeOf(recognized);
        ArrayList finalResults = new ArrayList(finalSize);
        for (Object next : recognized) {
            ScreenTranslationTextResult item = (ScreenTranslationTextResult) next;
            String key = buildCacheKey(item, currentSource, currentTarget);
            finalResults.add(ScreenTranslationTextResult.copy(item, (String) cache.get(key), null, 29));
        }

        return finalResults;
    }

    public final Object recognizeText(Bitmap bitmap, LanguagePair source, Continuation2 continuationIn) {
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
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        int label = cont.state;

        if (label != 0) {
            if (label != 1) {
                byte[] bytes = new byte[]{};
                String message = StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
                throw new IllegalStateException(message);
            }
            ResultUtils.throwOnFailure(result);
        } else {
            ResultUtils.throwOnFailure(result);
            String sourceCode = source.code;
            TextRecognizerClient recognizer = this.recognizer;
            reuse:
            {
                if (recognizer != null) {
                    if (!RuntimeChecks.areEqual(this.lastSource, sourceCode)) {
                        recognizer = null;
                    }
                    if (recognizer != null) {
                        // Reuse existing
                        break reuse;
                    }
                }
                CloseableClient prev = this.recognizer;
                if (prev != null) {
                    prev.close();
                }
                this.lastSource = sourceCode;
                // Pick a script-specific recognizer for the source language
                int ordinal = source.ordinal();
                if (ordinal != 2) {
                    if (ordinal != 20) {
                        if (ordinal != 21) {
                            recognizer = RecognizerFactory.create(DefaultRecognizerOptions.INSTANCE);
                        } else {
                            recognizer = RecognizerFactory.create(new ChineseRecognizerOptions());
                        }
                    } else {
                        recognizer = RecognizerFactory.create(new JapaneseRecognizerOptions());
                    }
                } else {
                    recognizer = RecognizerFactory.create(new KoreanRecognizerOptions());
                }
                this.recognizer = recognizer;
            }
            PendingTask task = recognizer.process(InputImageFactory.fromBitmap(bitmap));
            byte[] bytes = new byte[]{};
            RuntimeChecks.checkNotNullExpressionValue(task, StringFogDecoder.stringFog.decrypt(bytes, new byte[]{}));
            cont.state = 1;
            result = awaitResult(task, cont);
            if (result == suspended) {
                return suspended;
            }
        }

        VisionTextResult visionText = (VisionTextResult) result;
        RuntimeChecks.checkNotNull(visionText);
        Iterable blocks = Collections.unmodifiableList(visionText.blocks);
        byte[] bytes = new byte[]{};
        RuntimeChecks.checkNotNullExpressionValue(blocks, StringFogDecoder.stringFog.decrypt(bytes, new byte[]{}));
        ArrayList allBlockLines = new ArrayList();
        for (Object blockItem : blocks) {
            OcrBlock block = (OcrBlock) blockItem;
            List safeList;
            synchronized (block) {
                safeList = block.lines;
            }
            List blockResults;
            if (safeList.isEmpty()) {
                String text = block.getText();
                byte[] bytes2 = new byte[]{};
                StringFogDecoder.stringFog.decrypt(bytes2, new byte[]{});
                String trimmedText = StringUtils.trim(text).toString();
                ScreenTranslationTextResult item;
                Rect bounds;
                if (!StringUtils.isBlank(trimmedText) && (bounds = block.bounds) != null) {
                    Point[] cornerPoints = block.cornerPoints;
                    List cornerList;
                    if (cornerPoints != null) {
                        cornerList = ArrayUtils.asList(cornerPoints);
                    } else {
                        cornerList = null;
                    }
                    if (cornerList == null) {
                        cornerList = EmptyItemList.INSTANCE;
                    }
                    float angle = computeAngle(cornerPoints);
                    item = new ScreenTranslationTextResult(trimmedText, null, bounds, cornerList, angle);
                } else {
                    item = null;
                }
                blockResults = ListUtils.listOfNotNull(item);
            } else {
                Iterable lines;
                synchronized (block) {
                    lines = block.lines;
                }
                byte[] bytes3 = new byte[]{};
                RuntimeChecks.checkNotNullExpressionValue(lines, StringFogDecoder.stringFog.decrypt(bytes3, new byte[]{}));
                blockResults = new ArrayList();
                for (Object lineItem : lines) {
                    OcrLine ocrLine = (OcrLine) lineItem;
                    RuntimeChecks.checkNotNull(ocrLine);
                    String rawLineText = ocrLine.getText();
                    StringFogImpl stringFog = StringFogDecoder.stringFog;
                    stringFog.decrypt(new byte[]{}, new byte[]{});
                    String lineText = StringUtils.trim(rawLineText).toString();
                    Rect lineBounds = ocrLine.bounds;
                    Iterable finalElements;
                    if (!StringUtils.isBlank(lineText) && lineBounds != null) {
                        Iterable elements;
                        synchronized (ocrLine) {
                            elements = ocrLine.elements;
                        }
                        RuntimeChecks.checkNotNullExpressionValue(elements, stringFog.decrypt(new byte[]{}, new byte[]{}));
                        ArrayList mapped = new ArrayList();
                        Iterator iterator = elements.iterator();
                        while (iterator.hasNext()) {
                            OcrTextBase eleObj = (OcrElement) iterator.next();
                            Rect eleBounds = eleObj.bounds;
                            ElementBoundsPair pair;
                            if (eleBounds != null) {
                                pair = new ElementBoundsPair(eleObj, eleBounds);
                            } else {
                                pair = null;
                            }
                            if (pair != null) {
                                mapped.add(pair);
                            }
                        }

                        List sorted = CollectionUtils.sortList(mapped, new Mapper(20));
                        List wordGroups;
                        if (sorted.size() <= 1) {
                            wordGroups = EmptyItemList.INSTANCE;
                        } else {
                            Rect lineFrame = ocrLine.bounds;
                            if (lineFrame != null) {
                                // Split the line where the horizontal gap between words exceeds the line height
                                int gapThr = Math.max(26, (int) (lineFrame.height() * 1.0f));
                                ArrayList ocrElements = new ArrayList();
                                Collection wordGroup = ListUtils.mutableListOf(new OcrElement[]{(OcrElement) ((ElementBoundsPair) CollectionUtils.first(sorted)).element});
                                Object prevBound = ((ElementBoundsPair) CollectionUtils.first(sorted)).bounds;
                                for (Object item : CollectionUtils.drop(sorted, 1)) {
                                    ElementBoundsPair wordItem = (ElementBoundsPair) item;
                                    OcrElement el = (OcrElement) wordItem.element;
                                    Rect wordBounds = (Rect) wordItem.bounds;
                                    int gap = wordBounds.left - ((Rect) prevBound).right;
                                    if (gap > gapThr) {
                                        ocrElements.add(wordGroup);
                                        wordGroup = new ArrayList();
                                    }
                                    wordGroup.add(el);
                                    prevBound = wordBounds;
                                }
                                ocrElements.add(wordGroup);
                                if (ocrElements.size() > 1) {
                                    wordGroups = ocrElements;
                                } else {
                                    wordGroups = EmptyItemList.INSTANCE;
                                }
                            } else {
                                wordGroups = EmptyItemList.INSTANCE;
                            }
                        }

                        if (wordGroups.isEmpty()) {
                            Point[] linePoints = ocrLine.cornerPoints;
                            List cornerList;
                            if (linePoints != null) {
                                cornerList = ArrayUtils.asList(linePoints);
                            } else {
                                cornerList = null;
                            }
                            if (cornerList == null) {
                                cornerList = EmptyItemList.INSTANCE;
                            }
                            float angle = computeAngle(ocrLine.cornerPoints);
                            ScreenTranslationTextResult res = new ScreenTranslationTextResult(lineText, null, lineBounds, cornerList, angle);
                            finalElements = ListUtils.listOf(res);
                        } else {
                            ArrayList finalRes = new ArrayList();
                            finalElements = finalRes;
                            for (Object groupItem : wordGroups) {
                                Iterable words = (List) groupItem;
                                ArrayList boundsList = new ArrayList();
                                for (Object wordItem : words) {
                                    OcrElement word = (OcrElement) wordItem;
                                    Rect wb = word.bounds;
                                    if (wb != null) {
                                        boundsList.add(wb);
                                    }
                                }

                                Rect lastBound = (Rect) CollectionUtils.lastOrNull(boundsList);
                                Rect unionBound;
                                if (lastBound == null) {
                                    unionBound = null;
                                } else {
                                    Rect m = new Rect(lastBound);
                                    Iterator otherIterator = CollectionUtils.drop(boundsList, 1).iterator();
                                    while (otherIterator.hasNext()) {
                                        m.union((Rect) otherIterator.next());
                                    }
                                    unionBound = m;
                                }

                                ScreenTranslationTextResult wordResult = null;
                                if (unionBound != null) {
                                    String joined = CollectionUtils.joinToString(words, " ", null, null, new ElementFormatter(19), 30);
                                    String trimmed = StringUtils.trim(joined).toString();
                                    if (!StringUtils.isBlank(trimmed)) {
                                        List emptyCornerList = EmptyItemList.INSTANCE;
                                        float wordAngle = computeAngle(ocrLine.cornerPoints);
                                        wordResult = new ScreenTranslationTextResult(trimmed, null, unionBound, emptyCornerList, wordAngle);
                                    }
                                }
                                if (wordResult != null) {
                                    finalRes.add(wordResult);
                                }
                            }
                        }
                    } else {
                        finalElements = EmptyItemList.INSTANCE;
                    }
                    CollectionExtensions.addAll(blockResults, finalElements);
                }
            }
            CollectionExtensions.addAll(allBlockLines, blockResults);
        }

        Mapper blockAngleMapper = new Mapper(19);
        return CollectionUtils.sortList(allBlockLines, new SuspendMapper(10, blockAngleMapper));
    }

    public final Object translateLocally(ArrayList items, LanguagePair source, LanguagePair target,
                                         boolean useCustomPack, Continuation2 continuationIn) {
        List itemList = items;
        LanguageTranslator translator;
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
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        int label = cont.labelBits;
        String tag = TAG;

        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    byte[] bytes = new byte[]{};
                    String message = StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
                    throw new IllegalStateException(message);
                }
                ResultUtils.throwOnFailure(result);
                return result;
            }
            useCustomPack = cont.done;
            translator = cont.cursor;
            target = cont.second;
            source = cont.first;
            itemList = cont.items;
            ResultUtils.throwOnFailure(result);
        } else {
            ResultUtils.throwOnFailure(result);
            if (items.isEmpty()) {
                return EmptyItemList.INSTANCE;
            }
            if (RuntimeChecks.areEqual(source.code, target.code)) {
                return items;
            }
            translator = this.getTranslator(source, target);
            if (useCustomPack) {
                IntBoxing.box(Log.d(tag, "使用自托管语言包，跳过 Google 模型下载检查 -> " + source.code + "->" + target.code));
            } else {
                // Make sure the translation model is downloaded before translating
                ModelDownloadConditions conditions = new ModelDownloadConditions();
                LanguageTranslatorClient client = (LanguageTranslatorClient) translator;
                DownloadExecutor executor = DownloadExecutor.INSTANCE;
                DownloadRequest request = new DownloadRequest(client, conditions, 20, false);
                PendingTask task = client.downloader.download(executor, request);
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

        TaskDispatcher defaultDispatcher = TaskDispatchers.DEFAULT;
        IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;

        TranslateTextsContinuation callback = new TranslateTextsContinuation(
                itemList, this, source, target, translator, null);

        cont.items = null;
        cont.first = null;
        cont.second = null;
        cont.cursor = null;
        cont.done = useCustomPack;
        cont.labelBits = 2;

        Object translateResult = CoroutineLauncher.withContext(ioDispatcher, callback, cont);
        return translateResult == suspended ? suspended : translateResult;
    }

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
