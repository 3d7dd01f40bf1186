package app.core;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.qingyi.R;
import com.torvenix.translation.common.feature.translation.ScreenTranslationGuideActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * The overlay-permission answer for the home's screen-translation controller (MultiBridge's
 * onOverlayGranted/onOverlayDenied, moved): granted, the capture starts; denied, the pending request
 * is dropped, the user is told, and when it can only be granted in the system settings the guide opens.
 */
public final class OverlayPermissionCallback {
    public Object target;

    public OverlayPermissionCallback(Object target) {
        this.target = target;
    }

    public void onOverlayGranted(ArrayList arrayList, boolean z) {
        byte[] bArr = new byte[0];
        StringFogDecoder.stringFog.decrypt(bArr, new byte[0]);
        ScreenTranslationController screenTranslator = (ScreenTranslationController) target;
        screenTranslator.startCapture();
    }

    public void onOverlayDenied(ArrayList arrayList, boolean z) {
        byte[] bArr = new byte[0];
        StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
        stringFogImpl.decrypt(bArr, new byte[0]);
        ScreenTranslationController screenTranslator = (ScreenTranslationController) target;
        screenTranslator.pendingRequest = null;
        Context context = screenTranslator.activity;
        Toast.makeText(context, R.string.translation_screen_overlay_denied, Toast.LENGTH_SHORT).show();
        if (z) {
            byte[] bArr2 = new byte[0];
            byte[] bArr3 = new byte[0];
            Intrinsics.checkNotNullParameter(context, stringFogImpl.decrypt(bArr2, bArr3));
            context.startActivity(new Intent(context, ScreenTranslationGuideActivity.class));
        }
    }
}
