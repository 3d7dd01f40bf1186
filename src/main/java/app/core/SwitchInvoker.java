package app.core;

import android.util.Log;

import com.torvenix.translation.common.feature.translation.SelfHostedTranslationLanguagePackRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A callback picked by kind. Kind 11: the result of the repository's silent download of the
 * device language's pack, logged.
 */
public final class SwitchInvoker implements Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public SwitchInvoker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 11:
            default: {
                LanguagePair language = (LanguagePair) target;
                Log.d(SelfHostedTranslationLanguagePackRepository.TAG,
                        "本机语言包静默下载结束 -> code=" + language.code + ", success=" + value);
                return Unit.INSTANCE;
            }
        }
    }
}
