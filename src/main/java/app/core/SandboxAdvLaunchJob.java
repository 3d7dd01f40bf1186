package app.core;

import android.content.Intent;

import com.imported.ImportedAppStore;
import com.torvenix.translation.common.sandbox.activity.SandboxExternalAdvActivity;
import com.market.synctranslate.TranslatorManager;

public final class SandboxAdvLaunchJob extends SuspendBlock implements BinaryFunction {
    public int label;
    public final SandboxExternalAdvActivity activity;

    public SandboxAdvLaunchJob(SandboxExternalAdvActivity activity, Resumable continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        return new SandboxAdvLaunchJob(activity, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((SandboxAdvLaunchJob) this.create((LaunchScope) p0, (Resumable) p1)).invokeSuspend(UnitValue.INSTANCE);
    }

    // Waits briefly, opens the requested package, then closes the activity after a second pause.
    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState state = SuspendState.COROUTINE_SUSPENDED;
        int phase = this.label;
        SandboxExternalAdvActivity activity = this.activity;
        if (phase != 0) {
            if (phase != 1) {
                if (phase != 2) {
                    throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                ResultUtils.checkResult(result);
                activity.finish();
                return UnitValue.INSTANCE;
            }
            ResultUtils.checkResult(result);
        } else {
            ResultUtils.checkResult(result);
            this.label = 1;
            if (CoroutineDelay.pause(500L, this) == state) {
                return state;
            }
        }
        Intent intent = activity.getIntent();
        String pkg = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (pkg == null) {
            pkg = "";
        }
        String str = activity.getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        TranslatorManager.a(activity, pkg);
        ImportedAppStore.a.getClass();
        ImportedAppStore.b(activity, pkg, false, str != null ? str : "");
        ((OverlayWindowManager) Services.windowManager.get()).openPackage(pkg);
        this.label = 2;
        if (CoroutineDelay.pause(1000L, this) == state) {
            return state;
        }
        activity.finish();
        return UnitValue.INSTANCE;
    }
}
