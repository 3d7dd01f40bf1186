/*
 * Coroutine body for the splash screen. After a first step through gK0.a with 100 and itself, it
 * sizes an ad slot to the activity's ad container, may run a preload through the shared cM
 * instance, and then asks a native loader from the manager in ra0.a for a splash ad. Four
 * SplashActivityAction callbacks, with codes 2 to 5, are passed on to a SplashAdListener. The
 * no-ad callback runs at once if no native loader can be obtained. If the activity has no splash
 * loader, nothing is done after the first step.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.torvenix.aitranslation.SplashActivity;
import com.torvenix.translation.common.bean.AdvInfoEntity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.function.Function;

public final class SplashAdLoadCoroutine extends v90 implements et {

    /**
     * Resume point: 0 before the first step and 1 after it; any other value throws.
     */
    public int label;
    public final SplashActivity activity;

    public SplashAdLoadCoroutine(SplashActivity activity, ng continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    /**
     * Builds a fresh copy for the same activity, so each run starts at label 0.
     */
    @Override
    public final ng create(Object obj, ng continuation) {
        return new SplashAdLoadCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every invoke runs a new copy with Sg0.a, so label state never carries over from one
        // invocation to the next.
        return ((SplashAdLoadCoroutine) create(obj, (ng) obj2)).invokeSuspend(Sg0.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Og coroutine_suspended = Og.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                p01.b(obj);
                this.label = 1;
                // Setting label to 1 first means that, if gK0.a returns the suspension marker and
                // the method returns it, the next resume goes to case 1 and then straight to the
                // ad setup.
                if (gK0.a(100L, this) == coroutine_suspended) {
                    return coroutine_suspended;
                }
                break;
            case 1:
                p01.b(obj);
                break;
            default:
                throw new IllegalStateException(StringFogDecoder.IMPL.decrypt(new byte[]{}, new byte[]{}));
        }
        SplashActivity splashActivity = this.activity;
        SplashAdLoader loader = splashActivity.splashAd;
        if (loader != null) {
            View container = ((SplashActivityBinding) splashActivity.getBinding()).adContainer;
            // A weak reference lets the loader reach the activity without keeping a finished
            // splash screen alive; a cleared reference later yields a null activity.
            loader.activityRef = new WeakReference<>(splashActivity);
            AdvInfoEntity advInfo = splashActivity.advInfo;
            // String.valueOf turns missing ad info or a null space id into the text "null", and
            // that text is then used as the space id.
            String spaceId = String.valueOf(advInfo != null ? advInfo.getSpaceId() : null);
            SplashActivityAction noAdCallback = new SplashActivityAction(splashActivity, 2);
            SplashActivityAction loadCallback = new SplashActivityAction(splashActivity, 3);
            SplashActivityAction showCallback = new SplashActivityAction(splashActivity, 4);
            SplashActivityAction closeCallback = new SplashActivityAction(splashActivity, 5);
            int height = container.getHeight();
            int width = container.getWidth();
            // Fall back to a full-HD portrait size while the container is not laid out yet.
            if (height <= 0) {
                height = 1920;
            }
            if (width <= 0) {
                width = 1080;
            }
            com.byazt.zh.or sdk = ra0.a;
            ga0 adManager = sdk.s();
            pa0 adNative;
            // When there is no manager, adNative stays null and the no-ad callback runs instead of
            // a load.
            if (adManager != null) {
                Reference activityRef = loader.activityRef;
                adNative = adManager.createAdNative(activityRef != null ? (Activity) activityRef.get() : null);
            } else {
                adNative = null;
            }
            if (adNative == null) {
                noAdCallback.invoke();
            } else {
                fa0 loadType = fa0.UNKNOWN;
                u2 slot = new u2();
                // The slot carries the space id in a, the container width in b and the height in
                // c, for example 1080 by 1920 before layout; all other fields get fixed values.
                slot.a = spaceId;
                slot.f = 1;
                slot.g = true;
                slot.h = false;
                slot.b = width;
                slot.c = height;
                slot.d = 0.0F;
                slot.e = 0.0F;
                slot.i = null;
                slot.j = "defaultUser";
                slot.k = 2;
                slot.m = true;
                slot.n = null;
                slot.o = 0;
                slot.p = null;
                slot.r = null;
                slot.s = null;
                slot.t = null;
                slot.l = 0;
                slot.q = null;
                slot.u = null;
                slot.v = loadType;
                slot.x = null;
                slot.w = 0;
                // Double-checked creation of the shared cM.c: the second null test inside the lock
                // stops two threads from each creating an instance.
                if (cM.c == null) {
                    synchronized (cM.class) {
                        if (cM.c == null) {
                            cM.c = new cM(0);
                        }
                    }
                }
                cM mediationManager = cM.c;
                com.byazt.xpa.qu preloader;
                // Locking the shared instance keeps the read and update of the static cM.d
                // together with the update of field b.
                synchronized (mediationManager) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mediation_manager", "mediation_manager");
                    ga0 currentManager = sdk.s();
                    // previousExtra is kept so the code can tell whether getExtra returned a
                    // different object from the one stored before. When there is no current
                    // manager, cM.d keeps its earlier value.
                    Object previousExtra = cM.d;
                    if (currentManager != null) {
                        cM.d = currentManager.getExtra(null, bundle);
                    }
                    if (cM.d != null) {
                        // On the first run the preloader is built from cM.d; after that it is only
                        // rebound, and only when cM.d is a different object.
                        if (mediationManager.b == null) {
                            Function<SparseArray<Object>, Object> function = com.byazt.kwh.ty.bm(cM.d);
                            mediationManager.b = new com.byazt.xpa.qu(function);
                        } else if (previousExtra != cM.d) {
                            ((com.byazt.xpa.qu) mediationManager.b).bm(com.byazt.kwh.ty.bm(cM.d));
                        }
                        preloader = (com.byazt.xpa.qu) mediationManager.b;
                    } else {
                        preloader = null;
                    }
                }
                if (preloader != null) {
                    Reference activityRef = loader.activityRef;
                    Activity hostActivity = activityRef != null ? (Activity) activityRef.get() : null;
                    List spaceIds = Fd.e(spaceId);
                    fM request = new fM();
                    request.a = slot;
                    request.b = spaceIds;
                    preloader.preload(hostActivity, Fd.e(request), 2, 2);
                }
                // The splash load is requested whether or not the preload step ran.
                adNative.loadSplashAd(slot, new SplashAdListener(noAdCallback, loader, loadCallback, showCallback, closeCallback, container), 4000);
            }
        }
        // Sg0.a is returned once the body finishes, whether or not an ad request was made.
        return Sg0.a;
    }
}
