/*
 * Singleton engine client that forwards text translation to a host service and reports each
 * outcome through the caller's callback. Preparation completes at once, initialization reports an
 * empty language list, and attach and release do nothing. translate drops blank inputs and fills
 * blank languages with fallback values decoded at class load. It then either answers immediately
 * or launches a coroutine task whose results go through TranslateResultPoster.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.qingyi.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TranslateBridge implements EngineClient {

    public static final TranslateBridge INSTANCE;
    /**
     * Both fallbacks are decoded once in the static block and are used only when the caller's
     * language is null or blank.
     */
    public static final String fallbackSource;
    public static final String fallbackTarget;

    public static final Handler mainHandler;

    static {
        byte[] bArr = {};
        StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
        fallbackSource = stringFogImpl.decrypt(bArr, new byte[]{});
        fallbackTarget = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
        INSTANCE = new TranslateBridge();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void prepare(String name, DownloadCallback callback) {
        callback.onComplete();
    }

    @Override
    public final void init(DownloadedLanguagesCallback adapter) {
        adapter.updateSelection(EmptyList.INSTANCE);
    }

    @Override
    public final void attach(Context context) {
    }

    @Override
    public final void translate(String[] texts, String source, String target, TranslateCallback callback) {
        StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        List<String> valid = null;
        // A null array and an array holding only blank strings both end as an empty list, which is
        // answered with a localized error string and no host call.
        if (texts != null) {
            List<String> tmp = new ArrayList();
            for (String str : texts) {
                if (!StringsKt.isBlank(str)) {
                    tmp.add(str);
                }
            }
            valid = tmp;
        }
        List list = valid != null ? valid : EmptyList.INSTANCE;
        if (list.isEmpty()) {
            callback.onResult(LocaleStrings.getLocalizedString(StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}),
                    R.string.sync_translate_error_text_array_empty));
            return;
        }

        HostServiceClient translateHost = HostServiceClient.getInstance();
        // Null becomes the empty string, so the blank check below covers both null and blank.
        String sourceValue = source != null ? source : "";
        if (StringsKt.isBlank(sourceValue)) {
            sourceValue = fallbackSource;
        }
        String targetValue = target != null ? target : "";
        if (StringsKt.isBlank(targetValue)) {
            targetValue = fallbackTarget;
        }

        TranslateResultPoster callbacks = new TranslateResultPoster(callback);

        StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
        stringFogImpl.decrypt(new byte[]{}, new byte[]{});

        Intrinsics.checkNotNullParameter(sourceValue, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(targetValue, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
        stringFogImpl.decrypt(new byte[]{}, new byte[]{});

        // With no bound host service, a warning naming the current process is logged and the
        // callback gets a decoded reply instead of a translation.
        if (translateHost.service == null) {
            Log.w(HostServiceClient.TAG, "translate skipped: bridge is null, process=" + Application.getProcessName());
            callback.onResult(stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
        } else {
            StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
            StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
            StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
            StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
            // The filtered list and the resolved languages are handed to BridgeTranslateTask,
            // launched in ReportScope.scope, and its results reach the callback through the
            // poster.
            BuildersKt.launch(ReportScope.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BridgeTranslateTask(callbacks, list, sourceValue, targetValue, null));
        }
    }

    @Override
    public final void release() {
    }
}
