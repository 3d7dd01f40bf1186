/*
 * Lets one object stand in for several callback interfaces, with target holding the object the
 * callbacks act on and kind choosing a branch where a method has more than one behaviour. Each
 * method casts target to the type it expects, so a handler must be built with a target that
 * matches the callback it is registered for, or the call fails with ClassCastException.
 * commitContentCompat turns content committed by an input method into a ContentInfoCompat and
 * passes it to the target edit text's receive-content handling.
 */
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
    /**
     * In onSuccess, kind 4 forwards the value to a SuccessCallback target and every other kind
     * forwards it to a DispatchCallback target.
     */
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
            // case 7 (the home screen controller's capture consent) moved to CaptureGrantCallback
            // default: the capture-request screen's consent result, moved to CaptureConsentCallback
        }
    }

    /**
     * A cancellation is forwarded to the VipAdView target, which launches its target activity.
     */
    @Override
    public void notifyCancelled() {
        ((VipAdView) this.target).launchTargetActivity();
    }

    /**
     * Returns the target itself rather than building a new model, so every call through this
     * factory yields the same instance.
     */
    @Override
    public ViewModelBase create(CreationExtras creationExtras) {
        ViewModelBase asFactory = (ViewModelBase) this.target;
        // Throws if the target is null, before it can be handed out as a view model.
        Intrinsics.checkNotNullParameter(asFactory, "$this_asFactory");
        return asFactory;
    }

    /**
     * Returns true only when the content was fully taken by the edit text. It returns false when
     * the permission request fails or when some content is left over.
     */
    public boolean commitContentCompat(MultiAdapter multiAdapter, int i, Bundle bundle) {
        MultiAdapter param = multiAdapter;
        Bundle extras = bundle;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean requestResult = false;
        // The permission request runs only on API 25 and above and only when bit 1 of the flags is
        // set. For example, flags 0 on API 30 skip it and keep the caller's extras unchanged.
        if (sdkInt >= 25 && (i & 1) != 0) {
            try {
                ((InputContentInfoWrapper) param.delegate).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // A failed permission request stops the commit early with false, so no content is
                // delivered without its permission.
                return requestResult;
            }
            Parcelable inputContentInfoObject = (Parcelable) ((InputContentInfoWrapper) param.delegate).getInputContentInfo();
            // Copies the caller's bundle, or starts an empty one, so adding the content info never
            // changes the bundle that was passed in.
            extras = extras == null ? new Bundle() : new Bundle(extras);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoObject);
        }
        ClipData clipData = new ClipData(((InputContentInfoWrapper) param.delegate).getDescription(), new ClipData.Item(((InputContentInfoWrapper) param.delegate).getContentUri()));
        ContentInfoBuilder contentInfoBuilderCompat;
        // Both builder branches receive the same clip and the source value 2. Only the builder
        // implementation depends on the API level.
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
        // A null result means nothing was left over, which is the only case reported as success.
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

    /**
     * Clears the reporter's loading flag before logging the exception under the reporter's tag.
     */
    @Override
    public void onError(Exception e) {
        ((ErrorReporter) this.target).loading = false;
        Log.e(ErrorReporter.TAG, StringFogConfig.stringFog.decrypt(new byte[]{}, new byte[]{}), e);
    }
}
