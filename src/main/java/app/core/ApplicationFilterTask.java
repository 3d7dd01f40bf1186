package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ApplicationFilterTask extends SuspendLambda implements SuspendFunction2 {
    public final Context context;
    public final MultiAdapter resultCallback;

    public ApplicationFilterTask(MultiAdapter cb, Context context, Continuation continuation) {
        super(2, continuation);
        this.resultCallback = cb;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ApplicationFilterTask(this.resultCallback, this.context, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ApplicationFilterTask filterTask = (ApplicationFilterTask) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        filterTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        List<String> installed = new ArrayList<>();
        for (Object item : LanguagePackManager.supportedLanguages) {
            String code = (String) item;
            LanguagePackManager.INSTANCE.getClass();
            if (LanguagePackManager.isSpecialLanguage(code) || LanguagePackManager.isModelDownloaded(LanguagePackManager.INSTANCE, this.context, code)) {
                installed.add(code);
            }
        }
        this.resultCallback.updateSelection(installed);
        return Unit.INSTANCE;
    }
}
