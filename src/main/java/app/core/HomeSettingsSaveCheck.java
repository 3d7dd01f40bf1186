package app.core;

import com.torvenix.aitranslation.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The home settings dialog's check before saving (moved from ServiceTaskDispatcher, case 13): the
 * home's dialog has no language pair to compare, so nothing is refused (its answer is not TRUE).
 */
public final class HomeSettingsSaveCheck implements Function0<Object> {
    @Override
    public final Object invoke() {
        final Unit unit;
        final Object obj;
        unit = Unit.INSTANCE;
        final String tag = MainActivity.TAG;
        obj = unit;
        return obj;
    }
}
