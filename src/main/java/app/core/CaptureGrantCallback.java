package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.qingyi.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * The screen-capture consent asked by the home's screen-translation controller (moved from
 * ActivityCallbackHandler, case 7): a refusal drops the pending request and tells the user; a grant
 * is kept in CaptureSession, marked in the persisted session, and the capture starts.
 */
public final class CaptureGrantCallback implements ActivityResultCallback<ActivityResult> {
    public final Object target;

    public CaptureGrantCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult activityResult) {
        Object owner = this.target;
                ScreenTranslationController translator = (ScreenTranslationController) owner;
                ActivityResult result = activityResult;
                byte[] encoded = {};
                StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(result, stringFogImpl.decrypt(encoded, new byte[]{}));
                Intent data = result.getData();
                int resultCode = result.getResultCode();
                if (resultCode != Activity.RESULT_OK || data == null) {
                    translator.pendingRequest = null;
                    Toast.makeText(translator.activity, R.string.translation_screen_capture_denied, Toast.LENGTH_SHORT).show();
                } else {
                    ScreenTranslationBootstrap screenTranslationBootstrap = translator.helper;
                    boolean packageInstalled = PackageChecks.isPackageInstalled(translator.activity);
                    stringFogImpl.decrypt(new byte[]{}, new byte[]{});
                    stringFogImpl.decrypt(new byte[]{}, new byte[]{});
                    Intent captureIntent = new Intent(data);
                    CaptureSession.result = new CaptureResult(resultCode, captureIntent);
                    Context context = screenTranslationBootstrap.context;
                    Intrinsics.checkNotNullExpressionValue(context, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
                    PersistedScreenTranslationSession savedSession = ModeRepository.loadSession(context);
                    Context context2 = screenTranslationBootstrap.context;
                    Intrinsics.checkNotNullExpressionValue(context2, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
                    PersistedScreenTranslationSession status = PersistedScreenTranslationSession.copy$default(savedSession, true, System.currentTimeMillis(), false, false, null, false, null, null, null, null, null, false, 0, false, null, 32764);
                    ModeRepository.saveSession(context2, status);
                    Context context3 = screenTranslationBootstrap.context;
                    Intrinsics.checkNotNullExpressionValue(context3, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
                    PersistedScreenTranslationSession status2 = ModeRepository.loadSession(context3);
                    // Persisted flags only hold while a capture grant is still in memory.
                    boolean hasCapture = CaptureSession.result != null || CaptureSession.request != null;
                    boolean permissionGranted = status2.capturePermissionGranted && hasCapture;
                    boolean serviceActive = status2.serviceActive && hasCapture;
                    PersistedScreenTranslationSession status3 = PersistedScreenTranslationSession.copy$default(status2, permissionGranted, 0L, serviceActive, serviceActive && status2.servicePaused, status2.lastSessionMode, serviceActive && status2.resultOverlayVisible, null, null, null, null, null, false, 0, false, null, 32706);
                    if (!status3.equals(status2)) {
                        Context context4 = screenTranslationBootstrap.context;
                        Intrinsics.checkNotNullExpressionValue(context4, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
                        ModeRepository.saveSession(context4, status3);
                    }
                    screenTranslationBootstrap.buildUiState(status3, packageInstalled, screenTranslationBootstrap.resolveRouteMode(status3, packageInstalled), status3.sessionSummary);
                    translator.startCapture();
                }
    }
}
