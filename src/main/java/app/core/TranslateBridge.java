package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.qingyi.R;

import java.util.ArrayList;
import java.util.List;

public final class TranslateBridge implements EngineClient {

    public static final TranslateBridge INSTANCE;
    public static final String fallbackSource;
    public static final String fallbackTarget;

    public static final Handler mainHandler;

    static {
        byte[] bArr = {};
        StringFogImpl stringFogImpl = StringFogConfig.impl;
        fallbackSource = stringFogImpl.decrypt(bArr, new byte[]{});
        fallbackTarget = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        StringFogConfig.init(new byte[]{}, new byte[]{});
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
        StringFogConfig.impl.decrypt(new byte[]{}, new byte[]{});
        List<String> valid = null;
        if (texts != null) {
            List<String> tmp = new ArrayList();
            for (String str : texts) {
                if (!StringUtils.isBlank(str)) {
                    tmp.add(str);
                }
            }
            valid = tmp;
        }
        List list = valid != null ? valid : EmptyList.INSTANCE;
        if (list.isEmpty()) {
            callback.onResult(LanguageStrings.getString(StringFogConfig.impl.decrypt(new byte[]{}, new byte[]{}),
                    R.string.sync_translate_error_text_array_empty));
            return;
        }

        TranslateHost translateHost = TranslateHost.INSTANCE;
        String sourceValue = source != null ? source : "";
        if (StringUtils.isBlank(sourceValue)) {
            sourceValue = fallbackSource;
        }
        String targetValue = target != null ? target : "";
        if (StringUtils.isBlank(targetValue)) {
            targetValue = fallbackTarget;
        }

        AdEventHandler callbacks = new AdEventHandler(15, callback);

        translateHost.getClass();
        StringFogImpl stringFogImpl = StringFogConfig.impl;
        stringFogImpl.decrypt(new byte[]{}, new byte[]{});

        Intrinsics.checkNotNullParameter(sourceValue, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(targetValue, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
        stringFogImpl.decrypt(new byte[]{}, new byte[]{});

        if (TranslateHost.bridge == null) {
            Log.w(TranslateHost.TAG, "translate skipped: bridge is null, process=" + TranslateHost.processName());
            callback.onResult(stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            CoroutineLauncher.launch(ScopeHolder.scope, null, null, new TranslateTask(callbacks, list, sourceValue, targetValue, null), 3);
        }
    }

    @Override
    public final void release() {
    }
}
