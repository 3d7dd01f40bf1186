package app.core;

import com.torvenix.translation.common.feature.translation.SelfHostedTranslationLanguagePackRepository;
import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The translator settings screen's lambdas: 0 whether the language selector shows (the domestic
 * market), 1 the market's language packs (the self-hosted packs in the domestic market, ML Kit's
 * models elsewhere), 2 and 4 the source-language picker, 3 and 5 the target-language picker.
 */
public final class SettingsLambda implements Function0<Object> {
    public final TranslatorSettingsDialogActivity activity;
    public final int kind;

    public SettingsLambda(TranslatorSettingsDialogActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.isDomesticMarket();
            case 1:
                if (activity.isDomesticMarket()) {
                    return new SelfHostedTranslationLanguagePackRepository();
                }
                return new LanguagePackDownloader();
            case 2:
            case 4:
                activity.showLanguagePicker(true);
                return Unit.INSTANCE;
            default:
                activity.showLanguagePicker(false);
                return Unit.INSTANCE;
        }
    }
}
