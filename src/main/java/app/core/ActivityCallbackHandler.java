package app.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.qingyi.R;
import com.torvenix.translation.common.feature.translation.ScreenTranslationCaptureRequestActivity;
import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService;
import com.torvenix.translation.common.feature.ui.LoginActivity;

import java.util.Iterator;

public final class ActivityCallbackHandler implements ViewModelFactory, OnCancelListener, OnDispatch2, OnActivityResultCallback2, OnSuccessListener, OnErrorListener, OnResultListener {
    public final int kind;
    public final Object target;

    public ActivityCallbackHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // kind 12 (onProfileUpdate: the Mine page's pull to refresh) moved to MineRefreshListener

    @Override
    public void onActivityResult(Object activityResult) {
        Object owner = this.target;
        switch (this.kind) {
            case 7: {
                ScreenTranslator translator = (ScreenTranslator) owner;
                ActivityResultData result = (ActivityResultData) activityResult;
                byte[] encoded = {};
                StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(result, stringFogImpl.decrypt(encoded, new byte[]{}));
                Intent data = result.data;
                int resultCode = result.resultCode;
                if (resultCode != -1 || data == null) {
                    translator.pendingRequest = null;
                    Toast.makeText(translator.activity, R.string.translation_screen_capture_denied, 0).show();
                } else {
                    ScreenTranslationBootstrap screenTranslationBootstrap = translator.helper;
                    boolean packageInstalled = PackageChecks.isPackageInstalled(translator.activity);
                    screenTranslationBootstrap.getClass();
                    stringFogImpl.decrypt(new byte[]{}, new byte[]{});
                    stringFogImpl.decrypt(new byte[]{}, new byte[]{});
                    Intent domestic2Action = new Intent(data);
                    CaptureSession.result = new CaptureResult(resultCode, domestic2Action);
                    ModeRepository modeRepository = ModeRepository.INSTANCE;
                    Context context = screenTranslationBootstrap.context;
                    Intrinsics.checkNotNullExpressionValue(context, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
                    modeRepository.getClass();
                    PersistedScreenTranslationSession sessionLegacyAction = ModeRepository.loadSession(context);
                    Context context2 = screenTranslationBootstrap.context;
                    Intrinsics.checkNotNullExpressionValue(context2, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
                    PersistedScreenTranslationSession status = PersistedScreenTranslationSession.copy(sessionLegacyAction, true, System.currentTimeMillis(), false, false, null, false, null, null, null, null, null, false, 0, false, null, 32764);
                    ModeRepository.saveSession(context2, status);
                    Context context3 = screenTranslationBootstrap.context;
                    Intrinsics.checkNotNullExpressionValue(context3, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
                    PersistedScreenTranslationSession status2 = ModeRepository.loadSession(context3);
                    // Persisted flags only hold while a capture grant is still in memory.
                    boolean hasCapture = CaptureSession.result != null || CaptureSession.request != null;
                    boolean permissionGranted = status2.capturePermissionGranted && hasCapture;
                    boolean serviceActive = status2.serviceActive && hasCapture;
                    PersistedScreenTranslationSession status3 = PersistedScreenTranslationSession.copy(status2, permissionGranted, 0L, serviceActive, serviceActive && status2.servicePaused, status2.lastSessionMode, serviceActive && status2.resultOverlayVisible, null, null, null, null, null, false, 0, false, null, 32706);
                    if (!status3.equals(status2)) {
                        Context context4 = screenTranslationBootstrap.context;
                        Intrinsics.checkNotNullExpressionValue(context4, stringFogImpl.decrypt(new byte[]{}, new byte[]{}));
                        ModeRepository.saveSession(context4, status3);
                    }
                    ScreenTranslationBootstrap.buildUiState(status3, packageInstalled, ScreenTranslationBootstrap.resolveRouteMode(status3, packageInstalled), null);
                    translator.startCapture();
                }
                break;
            }
            // default: the capture-request screen's consent result, moved to CaptureConsentCallback
        }
    }

    @Override
    public void notifyCancelled() {
        ((VipAdView) this.target).launchTargetActivity();
    }

    @Override
    public ViewModelBase create(CreationExtras creationExtras) {
        ViewModelBase asFactory = (ViewModelBase) this.target;
        Intrinsics.checkNotNullParameter(asFactory, "$this_asFactory");
        return asFactory;
    }

    public boolean commitContentCompat(MultiAdapter multiAdapter, int i, Bundle bundle) {
        MultiAdapter param = multiAdapter;
        Bundle extras = bundle;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean requestResult = false;
        if (sdkInt >= 25 && (i & 1) != 0) {
            try {
                ((InputContentInfoWrapper) param.delegate).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return requestResult;
            }
            Parcelable inputContentInfoObject = (Parcelable) ((InputContentInfoWrapper) param.delegate).getInputContentInfo();
            extras = extras == null ? new Bundle() : new Bundle(extras);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoObject);
        }
        ClipData clipData = new ClipData(((InputContentInfoWrapper) param.delegate).getDescription(), new ClipData.Item(((InputContentInfoWrapper) param.delegate).getContentUri()));
        ContentInfoBuilder contentInfoBuilderCompat;
        if (sdkInt >= 31) {
            contentInfoBuilderCompat = new MultiAdapter(clipData, 2);
        } else {
            ContentInfoCompatBuilder builder = new ContentInfoCompatBuilder();
            contentInfoBuilderCompat = builder;
            builder.clip = clipData;
            builder.source = 2;
        }
        contentInfoBuilderCompat.setLinkUri(((InputContentInfoWrapper) param.delegate).getLinkUri());
        contentInfoBuilderCompat.setExtras(extras);
        ContentInfoCompat build = contentInfoBuilderCompat.build();
        if (ViewAnimatorFactory.performReceiveContent((AppCompatEditText) this.target, build) == null) {
            requestResult = true;
        }
        return requestResult;
    }

    // onResult kind 0 (the splash banner overlay's close) moved to BannerOverlayAction
    @Override
    public void onResult(Object result) {
    }

    @Override
    public void onSuccess(Object value) {
        switch (this.kind) {
            case 4:
                ((SuccessCallback) this.target).invoke(value);
                return;
            default:
                ((DispatchCallback) this.target).invoke(value);
                return;
        }
    }

    @Override
    public void onError(Exception e) {
        ((ErrorReporter) this.target).loading = false;
        Log.e(ErrorReporter.TAG, StringFogConfig.stringFog.decrypt(new byte[]{}, new byte[]{}), e);
    }
}
