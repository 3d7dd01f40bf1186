package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The home settings dialog's check before saving (moved from ServiceTaskDispatcher, case 13): the
 * home's dialog has no language pair to compare, so nothing is refused (its answer is not TRUE).
 */
public final class HomeSettingsSaveCheck implements Function0<Object> {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
