package app.core;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.qingyi.R;
import com.torvenix.translation.common.feature.translation.ScreenTranslationCaptureRequestActivity;
import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService;

import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The capture-request screen's consent result (moved from ActivityCallbackHandler's default case):
 * a granted consent is kept in CaptureSession and the overlay service is started again in the
 * session's last mode, with its languages and preview; a refused one only tells the user. The
 * screen finishes either way.
 */
public final class CaptureConsentCallback implements ActivityResultCallback<ActivityResult> {
    public final Object owner;

    public CaptureConsentCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(ActivityResult activityResult) {
        Activity activity = (ScreenTranslationCaptureRequestActivity) owner;
        ActivityResult result = activityResult;
        byte[] encoded = {};
        StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
        Intrinsics.checkNotNullParameter(result, stringFogImpl.decrypt(encoded, new byte[]{}));
        Intent data = result.getData();
        int resultCode = result.getResultCode();
        if (resultCode == Activity.RESULT_OK && data != null) {
            stringFogImpl.decrypt(new byte[]{}, new byte[]{});
            Intent captureIntent = new Intent(data);
            CaptureSession.result = new CaptureResult(resultCode, captureIntent);
            PersistedScreenTranslationSession session = ModeRepository.loadSession(activity);
            LanguagePair sourceLanguage = LanguagePair.fromCode(session.sourceLanguageCode);
            Iterator iterator = LanguagePair.ENTRIES.iterator();
            Object from;
            while (true) {
                if (!iterator.hasNext()) {
                    from = null;
                    break;
                } else {
                    from = iterator.next();
                    if (Intrinsics.areEqual(((LanguagePair) from).code, session.targetLanguageCode)) {
                        break;
                    }
                }
            }
            LanguagePair language = (LanguagePair) from;
            if (language == null) {
                language = LanguageRegistry.resolveDefault(sourceLanguage);
            }
            ScanMode action = session.lastSessionMode;
            if (action == null) {
                action = ScanMode.LIVE;
            }
            ErrorInfo exception = session.sessionSummary;
            if (StringsKt.isBlank(exception.title)) {
                if (StringsKt.isBlank(exception.message)) {
                    exception = null;
                }
            }
            if (exception == null) {
                byte[] encodedTitle = {};
                StringFogImpl fallbackFog = StringFogDecoder.stringFog;
                exception = new ErrorInfo(fallbackFog.decrypt(encodedTitle, new byte[]{}), fallbackFog.decrypt(new byte[]{}, new byte[]{}));
            }
            int ordinal = action.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                String originalText = session.previewOriginalText;
                String translatedText = session.previewTranslatedText;
                ScreenTranslationOverlayService.startSingleShot(activity, sourceLanguage, language, originalText, translatedText, exception);
            } else {
                String originalText = session.previewOriginalText;
                String translatedText = session.previewTranslatedText;
                ScreenTranslationOverlayService.startLive(activity, sourceLanguage, language, originalText, translatedText, exception);
            }
        } else {
            Toast.makeText(activity, R.string.translation_screen_capture_denied, Toast.LENGTH_SHORT).show();
        }
        activity.finish();
    }
}
