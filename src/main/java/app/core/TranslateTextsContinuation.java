/*
 * Runs as a coroutine that translates each text in order with the ML Kit Translator. It returns a
 * list holding, per input, the translation or null. Each translate Task is awaited through
 * ScreenTranslator.awaitResult. When that suspends, the loop's locals go into the saved fields
 * with label 1, and the next invokeSuspend call restores them and carries on. Failed translations
 * are logged and become null, and results that look untranslated are logged as warnings and also
 * become null.
 */
package app.core;

import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.nl.translate.Translator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class TranslateTextsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The saved fields carry the loop's locals across a suspension; they are written only just
     * before awaitResult and read only when label is 1.
     */
    public ScreenTranslator savedEngine;
    public LanguagePair savedFromLang;
    public LanguagePair savedToLang;
    public Translator savedCache;
    public Collection savedResults;
    public Iterator savedIterator;
    public String savedText;
    public Collection savedDestination;
    public int savedIndex;
    public int savedCount;
    /**
     * 0 on first entry and 1 after a suspension; any other value makes invokeSuspend throw
     * IllegalStateException.
     */
    public int label;
    /**
     * The CoroutineScope given to create; invokeSuspend reads it back and stores it again before
     * suspending.
     */
    public Object scope;
    public final List texts;
    public final ScreenTranslator engine;
    public final LanguagePair fromLang;
    public final LanguagePair toLang;
    /**
     * The Translator whose translate call produces each Task.
     */
    public final Translator cacheStore;

    public TranslateTextsContinuation(List list, ScreenTranslator screenTranslator, LanguagePair languagePair, LanguagePair languagePair2, Translator cache, Continuation continuation) {
        super(2, continuation);
        this.texts = list;
        this.engine = screenTranslator;
        this.fromLang = languagePair;
        this.toLang = languagePair2;
        this.cacheStore = cache;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create builds a new instance with the same inputs, so every run starts at label 0
        // with empty saved state.
        TranslateTextsContinuation translation = new TranslateTextsContinuation(this.texts, this.engine, this.fromLang, this.toLang, this.cacheStore, continuation);
        translation.scope = obj;
        return translation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the fresh copy at once with Unit as the first resume value.
        return ((TranslateTextsContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineScope scope = (CoroutineScope) this.scope;
        Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        Collection collection;
        String item = null;
        Collection collection2 = null;
        LanguagePair languagePair2;
        LanguagePair languagePair;
        ScreenTranslator screenTranslator;
        Object createFailure = null;
        Throwable th = null;
        Translator cache;
        int count;
        int index;
        Iterator iterator;
        // 0: lookup failed, 1: take the next text, 2: a translation result is ready
        int step;
        // Resuming after a suspension restores the locals; a failed resume value goes to step 0
        // and is recorded for that text instead of ending the run.
        if (label != 0) {
            if (label != 1) {
                byte[] bytes = {};
                throw new IllegalStateException(StringFogDecoder.stringFog.decrypt(bytes, new byte[]{}));
            }
            count = this.savedCount;
            index = this.savedIndex;
            collection = this.savedDestination;
            item = this.savedText;
            iterator = this.savedIterator;
            collection2 = this.savedResults;
            cache = this.savedCache;
            languagePair2 = this.savedToLang;
            languagePair = this.savedFromLang;
            screenTranslator = this.savedEngine;
            try {
                ResultKt.throwOnFailure(value);
                createFailure = value;
                step = 2;
            } catch (Throwable t) {
                th = t;
                step = 0;
            }
        } else {
            // On first entry a failed start value is rethrown; the output list is presized to the
            // input's size when it is a Collection, else to 10.
            ResultKt.throwOnFailure(value);
            Iterable iterable = this.texts;
            collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            iterator = iterable.iterator();
            languagePair = this.fromLang;
            languagePair2 = this.toLang;
            screenTranslator = this.engine;
            cache = this.cacheStore;
            index = 0;
            count = 0;
            step = 1;
        }
        while (true) {
            Object result;
            switch (step) {
                case 0:
                    result = ResultKt.createFailure(th);
                    break;
                case 1:
                    if (iterator.hasNext()) {
                        item = (String) iterator.next();
                        lookup: {
                            Translator resolvedKey;
                            Task task;
                            try {
                                resolvedKey = cache;
                                // A translate call that throws is caught and recorded as a failure
                                // for this text rather than ending the loop.
                                task = resolvedKey.translate(item);
                            } catch (Throwable t) {
                                th = t;
                                break lookup;
                            }
                            try {
                                byte[] bytes = {};
                                StringFogDecoder.stringFog.decrypt(bytes, new byte[]{});
                                // The locals are saved before awaitResult because a suspended call
                                // returns from here and the next invokeSuspend must rebuild the
                                // loop from these fields.
                                this.scope = scope;
                                this.savedEngine = screenTranslator;
                                this.savedFromLang = languagePair;
                                this.savedToLang = languagePair2;
                                this.savedCache = resolvedKey;
                                this.savedResults = collection;
                                this.savedIterator = iterator;
                                this.savedText = item;
                                this.savedDestination = collection;
                                this.savedIndex = index;
                                this.savedCount = count;
                                this.label = 1;
                                createFailure = ScreenTranslator.awaitResult(task, this);
                                // COROUTINE_SUSPENDED means the Task has not finished; returning
                                // it ends this call, and the awaited value arrives later as the
                                // argument of invokeSuspend.
                                if (createFailure == obj) {
                                    return obj;
                                }
                                cache = resolvedKey;
                                collection2 = collection;
                                // A value available at once skips the suspension and is read in
                                // step 2 on the next pass.
                                step = 2;
                                continue;
                            } catch (Throwable t) {
                                th = t;
                                cache = resolvedKey;
                            }
                        }
                        collection2 = collection;
                        result = ResultKt.createFailure(th);
                        break;
                    }
                    // Exhausted input ends the run: the list has one entry per text in input
                    // order, and an empty input returns an empty list without suspending.
                    return (List) collection;
                default:
                    try {
                        // A resume value that is not a String fails this cast and is handled as a
                        // failure in step 0.
                        result = (String) createFailure;
                        break;
                    } catch (Throwable t) {
                        th = t;
                        step = 0;
                        continue;
                    }
            }
            // Failures are logged twice: through Log.e with the language codes, the text and the
            // error message, and through AppLog.
            Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (failure != null) {
                byte[] bytes2 = {};
                StringFogImpl stringFogVar = StringFogDecoder.stringFog;
                String tag = stringFogVar.decrypt(bytes2, new byte[]{});
                String fromCode = languagePair.code;
                String code = languagePair2.code;
                String message = failure.getMessage();
                StringBuilder sb = new StringBuilder("本地翻译失败 -> ");
                sb.append(fromCode);
                sb.append("->");
                sb.append(code);
                sb.append(", text=");
                sb.append(item);
                sb.append(", error=");
                sb.append(message);
                Log.e(tag, sb.toString(), failure);
                String tag2 = stringFogVar.decrypt(new byte[]{}, new byte[]{});
                String message2 = "Local screen translation failed: " + failure.getMessage();
                Intrinsics.checkNotNullParameter(tag2, "tag");
                Intrinsics.checkNotNullParameter(message2, "message");
                AppLog logger = AppLog.INSTANCE;
                logger.tag(tag2);
                logger.log(message2);
            }
            // A failure becomes null so the text still gets its entry in the list.
            if (result instanceof Result.Failure) {
                result = null;
            }
            String localResult = (String) result;
            // A non-null result is kept unless it equals the source text ignoring case or fails
            // the English-to-Chinese script check; other language pairs skip that check.
            filter: {
                if (localResult != null) {
                    suspicious: {
                        // For example, source Hello with result hello is dropped.
                        if (!StringsKt.equals(item, localResult, true)) {
                            if (languagePair == LanguagePair.ENGLISH && languagePair2 == LanguagePair.CHINESE) {
                                // Latin letters without any CJK script mean the text was not translated (into Chinese; the
                                // decompiled pair read Chinese to English, which drops every good translation)
                                scan: for (int i2 = 0; i2 < localResult.length(); i2++) {
                                    char charAt = localResult.charAt(i2);
                                    // '[' follows 'Z' and '{' follows 'z', so this tests ASCII A-Z
                                    // and a-z; e.g. Hello world is dropped while Hello 世界 and 123
                                    // are kept.
                                    if ('A' <= charAt && charAt < '[' || 'a' <= charAt && charAt < '{') {
                                        for (int i3 = 0; i3 < localResult.length(); i3++) {
                                            // The script scan covers the whole result, not just
                                            // the characters after the letter.
                                            Character.UnicodeScript script = Character.UnicodeScript.of(localResult.charAt(i3));
                                            if (script == Character.UnicodeScript.HAN || script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA || script == Character.UnicodeScript.HANGUL) {
                                                break scan;
                                            }
                                        }
                                        break suspicious;
                                    }
                                }
                            }
                            break filter;
                        }
                    }
                    // Dropped results are logged as warnings with both texts and become null.
                    byte[] bytes3 = {};
                    String tag3 = StringFogDecoder.stringFog.decrypt(bytes3, new byte[]{});
                    String fromCode2 = languagePair.code;
                    String code2 = languagePair2.code;
                    StringBuilder sb2 = new StringBuilder("本地翻译疑似未生效，丢弃本次译文 -> ");
                    sb2.append(fromCode2);
                    sb2.append("->");
                    sb2.append(code2);
                    sb2.append(", text=");
                    sb2.append(item);
                    sb2.append(", translated=");
                    sb2.append(localResult);
                    Log.w(tag3, sb2.toString());
                    localResult = null;
                }
            }
            // One entry is added per text on every path; collection2 was set from this same list,
            // so the reassignment keeps writing to one list.
            collection.add(localResult);
            collection = collection2;
            step = 1;
        }
    }
}
