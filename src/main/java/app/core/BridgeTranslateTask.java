package app.core;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.fennonor.aidl.IMainAppService;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block TranslateBridge runs off the main thread: the hosted app's texts go to the main app's
 * service as its AI translation command (its prefix and separator, as the service's parser reads
 * them, are hidden strings there, empty in this copy, so none is added here), and the service's answer goes back through the
 * guest's client (HostServiceClient), which hands the AI text to this request's poster. Without
 * the bound service the texts are dropped.
 */
public final class BridgeTranslateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TranslateResultPoster callbacks;
    public final List texts;
    public final String source;
    public final String target;

    public BridgeTranslateTask(TranslateResultPoster callbacks, List texts, String source, String target,
                               Continuation completion) {
        super(2, completion);
        this.callbacks = callbacks;
        this.texts = texts;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BridgeTranslateTask(callbacks, texts, source, target, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BridgeTranslateTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        HostServiceClient client = HostServiceClient.getInstance();
        IMainAppService service = client.service;
        if (service == null) {
            return Unit.INSTANCE;
        }
        // the AI command's prefix and separator that the service's parser reads are hidden strings
        // there (empty in this copy): the texts go as they are
        String command = TextUtils.join("\n", texts);
        try {
            client.pendingTranslation = callbacks;
            service.getNetData(command, client.resultListener);
        } catch (RemoteException e) {
            Log.w(HostServiceClient.TAG, "translate failed", e);
        }
        return Unit.INSTANCE;
    }
}
