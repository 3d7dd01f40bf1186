/*
 * Suspend lambda bound to a SandboxExternalAdvActivity that runs as a two-step state machine
 * around two delays. After the first delay it reads a package name and a second string from the
 * activity's intent extras. It passes the package to TranslatorManager.init, ImportedAppStore.b
 * and the window manager's openPackage. After the second delay it finishes the activity. label
 * records which delay it was suspended in, so each call to invokeSuspend resumes at the right
 * step.
 */
package app.core;

import android.content.Intent;

import com.imported.ImportedAppStore;
import com.torvenix.translation.common.sandbox.activity.SandboxExternalAdvActivity;
import com.market.synctranslate.TranslatorManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

public final class SandboxAdvLaunchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the first delay, 1 while suspended in the 500 ms delay, 2 while suspended in the
     * 1000 ms delay.
     */
    public int label;
    public final SandboxExternalAdvActivity activity;

    public SandboxAdvLaunchJob(SandboxExternalAdvActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance for the same activity, so each invoke starts at label 0.
        return new SandboxAdvLaunchJob(activity, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((SandboxAdvLaunchJob) this.create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    // Waits briefly, opens the requested package, then closes the activity after a second pause.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        int phase = this.label;
        SandboxExternalAdvActivity activity = this.activity;
        // On resumption, label 2 goes straight to finishing, label 1 falls through to the intent
        // handling, and any other value throws.
        if (phase != 0) {
            if (phase != 1) {
                if (phase != 2) {
                    throw new IllegalStateException(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                }
                ResultKt.throwOnFailure(result);
                activity.finish();
                return Unit.INSTANCE;
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            // When delay suspends, the marker is returned and the coroutine machinery later calls
            // invokeSuspend again with label 1; otherwise execution continues directly.
            if (DelayKt.delay(500L, this) == state) {
                return state;
            }
        }
        Intent intent = activity.getIntent();
        String pkg = intent.getStringExtra(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        // A missing extra becomes an empty string, so the calls below never receive null; the
        // second extra is defaulted the same way where it is passed.
        if (pkg == null) {
            pkg = "";
        }
        String str = activity.getIntent().getStringExtra(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        TranslatorManager.init(activity, pkg);
        ImportedAppStore.b(activity, pkg, false, str != null ? str : "");
        ((OverlayWindowManager) Services.windowManager.get()).openPackage(pkg);
        // Set before the delay so that resuming skips the launch steps above.
        this.label = 2;
        if (DelayKt.delay(1000L, this) == state) {
            return state;
        }
        // Reached only when the second delay completes without suspending; otherwise the label-2
        // branch above finishes the activity.
        activity.finish();
        return Unit.INSTANCE;
    }
}
