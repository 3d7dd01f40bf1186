package app.core;

import android.graphics.Bitmap;

import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block TranslateOverlayAction runs off the main thread: the overlay service's AI translation
 * of the recognised items the engine's cache left untranslated (the list is filled in place).
 */
public final class TranslateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final ScreenTranslationOverlayService service;
    public final List items;
    public final Bitmap screenshot;
    public final LanguagePair source;
    public final LanguagePair target;
    public final ScanMode mode;

    public TranslateTask(ScreenTranslationOverlayService service, List items, Bitmap screenshot, LanguagePair source,
                         LanguagePair target, ScanMode mode, Continuation completion) {
        super(2, completion);
        this.service = service;
        this.items = items;
        this.screenshot = screenshot;
        this.source = source;
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TranslateTask(service, items, screenshot, source, target, mode, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TranslateTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                if (service.translateRemotely(items, screenshot, source, target, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
