package app.core;

import android.content.Context;

import com.torvenix.translation.common.sandbox.SandboxCommandHandler;

/**
 * The guest's sync-translation state (moved from the R8-merged SandboxStateHandler, its own
 * cases), as the engine reports it (SandboxLifecycle.stateListener, set by the Application) and as
 * the floating translate button does (its callback: a click 0 or 1, a long press 2): 0 starts
 * translating (realtime, or resumes it for type 0), 1 stops it, 2 hides the floating window and 3
 * exits it, through the session's SandboxCommandHandler (commands 1 and 2). The start is skipped
 * outside a guest.
 */
public final class SandboxStateListener implements OnResultListener {
    public final int callbackType;
    public final Context appContext;

    public SandboxStateListener(Context context, int type) {
        this.callbackType = type;
        this.appContext = context;
    }

    @Override
    public void onResult(Object obj) {
        int i = this.callbackType;
        Integer num = (Integer) obj;
        switch (i) {
            case 0:
                int intValue = num;
                Context context = this.appContext;
                if (intValue == 0) {
                    if (!SandboxHostCheck.shouldSkip(context)) {
                        TranslationManager.getInstance().stop();
                        IntervalController.getInstance().retries = 2;
                        if (IntervalController.getInstance().active) {
                            TranslationManager.getInstance().disableTranslation(true);
                        } else {
                            TranslationManager.getInstance().enableTranslation(true);
                        }
                        TranslationManager.getInstance().logJson(LogEntries.RESUME_ENTRY);
                        TranslationManager.getInstance().logStatus(1);
                        return;
                    }
                } else if (intValue == 2 || intValue == 3) {
                    IntervalController.getInstance().release();
                    IntervalController.getInstance().retries = 0;
                    if (AppSession.INSTANCE.commandHandler != null) {
                        TrackerHelper.startTracking(context);
                        TranslationBubbleOverlay.getInstance(context).clearOverlays();
                        if (num.intValue() == 2) {
                            ((SandboxCommandHandler) AppSession.INSTANCE.commandHandler).handleCommand(1);
                            return;
                        } else {
                            ((SandboxCommandHandler) AppSession.INSTANCE.commandHandler).handleCommand(2);
                            return;
                        }
                    }
                }
                return;
            default:
                int intValue2 = num;
                Context context2 = this.appContext;
                if (intValue2 == 0) {
                    if (!SandboxHostCheck.shouldSkip(context2)) {
                        TranslationManager.getInstance().logJson(LogEntries.START_ENTRY);
                        TranslationManager.getInstance().stop();
                        if (TranslationManager.getInstance().hostAdapter != null) {
                            LogReporter.getInstance().hostAttached = true;
                        }
                        IntervalController.getInstance().retries = 1;
                        IntervalController tickCounter = IntervalController.getInstance();
                        tickCounter.pending = true;
                        TranslationManager.getInstance().updateMode(0);
                        new Thread(new TickPollTask(tickCounter)).start();
                        TranslationManager.getInstance().logStatus(2);
                        return;
                    }
                } else if (intValue2 == 1) {
                    IntervalController.getInstance().release();
                    IntervalController.getInstance().retries = 0;
                    TranslationBubbleOverlay.getInstance(context2).clearOverlays();
                    TrackerHelper.startTracking(context2);
                    return;
                } else if (intValue2 == 2 || intValue2 == 3) {
                    IntervalController.getInstance().release();
                    IntervalController.getInstance().retries = 0;
                    if (AppSession.INSTANCE.commandHandler != null) {
                        TranslationBubbleOverlay.getInstance(context2).clearOverlays();
                        TrackerHelper.startTracking(context2);
                        if (num.intValue() == 2) {
                            ((SandboxCommandHandler) AppSession.INSTANCE.commandHandler).handleCommand(1);
                            return;
                        } else {
                            ((SandboxCommandHandler) AppSession.INSTANCE.commandHandler).handleCommand(2);
                            return;
                        }
                    }
                }
                return;
        }
    }
}
