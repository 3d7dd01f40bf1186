/*
 * Runs as a coroutine body that works out which supported languages are usable on this device and
 * reports them once. Each code in LanguagePackManager.supportedLanguages is kept if it is a
 * special language or already has downloaded models for the given context. The kept codes go, in
 * their original order, to the callback's updateSelection.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ApplicationFilterTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final DownloadedLanguagesCallback resultCallback;

    public ApplicationFilterTask(DownloadedLanguagesCallback cb, Context context, Continuation continuation) {
        super(2, continuation);
        this.resultCallback = cb;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a fresh instance that shares the same callback and context but carries the
        // new completion.
        return new ApplicationFilterTask(this.resultCallback, this.context, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The block never suspends, so invokeSuspend runs to the end here and Unit is returned
        // whatever it produced.
        ApplicationFilterTask filterTask = (ApplicationFilterTask) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        filterTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any filtering starts.
        ResultKt.throwOnFailure(result);
        List<String> installed = new ArrayList<>();
        for (Object item : LanguagePackManager.supportedLanguages) {
            String code = (String) item;
            // The special-language check comes first, so those codes are kept without a model
            // lookup.
            if (LanguagePackManager.isSpecialLanguage(code) || LanguagePackManager.downloadedModelsExist(LanguagePackManager.INSTANCE, this.context, code)) {
                installed.add(code);
            }
        }
        this.resultCallback.updateSelection(installed);
        return Unit.INSTANCE;
    }
}
