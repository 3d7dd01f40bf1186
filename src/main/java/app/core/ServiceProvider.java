/*
 * Builds one function object per id over a ScreenTranslationOverlayService. Ids 0 and 6 and the
 * default branch look up and cast system services, id 1 builds a ScreenTranslator, and ids 2 to 5
 * call service actions and return Unit.
 */
package app.core;

import android.app.NotificationManager;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.WindowManager;

import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceProvider implements Function0<Object> {
    /**
     * Chosen at construction; any value outside 0 to 6, such as 7 or -1, falls through to the
     * DisplayManager branch.
     */
    public final int id;
    public final ScreenTranslationOverlayService service;

    public ServiceProvider(ScreenTranslationOverlayService screenTranslationOverlayService, int i) {
        this.id = i;
        this.service = screenTranslationOverlayService;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ScreenTranslationOverlayService screenTranslationOverlayService = this.service;
        switch (this.id) {
            case 0:
                byte[] buffer = {};
                byte[] buffer2 = {};
                // The service name comes from StringFogDecoder, and checkNotNull throws
                // NullPointerException before the cast if the lookup returned null.
                Object systemService = screenTranslationOverlayService.getSystemService(StringFogDecoder.stringFog.decrypt(buffer, buffer2));
                Intrinsics.checkNotNull(systemService, StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}));
                return (NotificationManager) systemService;
            case 1:
                Context applicationContext = screenTranslationOverlayService.getApplicationContext();
                byte[] buffer3 = {};
                byte[] buffer4 = {};
                // checkNotNullExpressionValue throws NullPointerException if getApplicationContext
                // returned null.
                Intrinsics.checkNotNullExpressionValue(applicationContext, StringFogDecoder.stringFog.decrypt(buffer3, buffer4));
                // A new ScreenTranslator is built on every invoke, using the application context
                // rather than the service itself.
                return new ScreenTranslator(applicationContext);
            case 2:
                // The action ids run for their effect and return Unit.INSTANCE, so every id yields
                // a non-null value.
                screenTranslationOverlayService.startTranslation();
                return unit;
            case 3:
                screenTranslationOverlayService.startTranslation2();
                return unit;
            case 4:
                screenTranslationOverlayService.hideToolbar();
                return unit;
            case 5:
                screenTranslationOverlayService.hideOverlay();
                return unit;
            case 6:
                byte[] buffer5 = {};
                byte[] buffer6 = {};
                Object systemService2 = screenTranslationOverlayService.getSystemService(StringFogDecoder.stringFog.decrypt(buffer5, buffer6));
                Intrinsics.checkNotNull(systemService2, StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}));
                // Same lookup and null check as id 0, cast to WindowManager.
                return (WindowManager) systemService2;
            default:
                byte[] buffer7 = {};
                byte[] buffer8 = {};
                Object systemService3 = screenTranslationOverlayService.getSystemService(StringFogDecoder.stringFog.decrypt(buffer7, buffer8));
                Intrinsics.checkNotNull(systemService3, StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}));
                return (DisplayManager) systemService3;
        }
    }
}
