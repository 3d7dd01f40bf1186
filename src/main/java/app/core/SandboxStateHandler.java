package app.core;

import android.content.Context;

import com.torvenix.translation.common.sandbox.SandboxCommandHandler;

public final class SandboxStateHandler implements OnResultListener, OpenHelperFactory {
    public final int callbackType;
    public final Context appContext;

    public SandboxStateHandler(Context context) {
        this.callbackType = 2;
        this.appContext = context;
    }

    public SandboxStateHandler(ActivityHost activityHost, Context context, int type) {
        this.callbackType = type;
        this.appContext = context;
    }

    @Override
    public OpenHelper createOpenHelper(OpenHelperConfig config) {
        Context context = this.appContext;
        OpenHelperCallback callback = (OpenHelperCallback) config.callback;
        NullChecks.checkNotNull(callback, "callback");
        String str = (String) config.name;
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new SqliteOpenHelperImpl(context, str, callback, true, true);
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
                    if (!ActivityHost.shouldSkip(context)) {
                        TranslationManager.getInstance().stop();
                        TickCounter.getInstance().retries = 2;
                        if (TickCounter.getInstance().active) {
                            TranslationManager.getInstance().disableTranslation(true);
                        } else {
                            TranslationManager.getInstance().enableTranslation(true);
                        }
                        TranslationManager.getInstance().logJson(LogEntries.RESUME_ENTRY);
                        TranslationManager.getInstance().logStatus(1);
                        return;
                    }
                } else if (intValue == 2 || intValue == 3) {
                    TickCounter.getInstance().release();
                    TickCounter.getInstance().retries = 0;
                    if (AppSession.INSTANCE.commandHandler != null) {
                        TrackerHelper.startTracking(context);
                        TranslationOverlayHolder.getInstance(context).removeOverlays();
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
                    if (!ActivityHost.shouldSkip(context2)) {
                        TranslationManager.getInstance().logJson(LogEntries.START_ENTRY);
                        TranslationManager.getInstance().stop();
                        if (TranslationManager.getInstance().hostAdapter != null) {
                            LogReporter.getInstance().hostAttached = true;
                        }
                        TickCounter.getInstance().retries = 1;
                        TickCounter tickCounter = TickCounter.getInstance();
                        tickCounter.scheduled = true;
                        TranslationManager.getInstance().updateMode(0);
                        new Thread(new IndexedTask(10, tickCounter)).start();
                        TranslationManager.getInstance().logStatus(2);
                        return;
                    }
                } else if (intValue2 == 1) {
                    TickCounter.getInstance().release();
                    TickCounter.getInstance().retries = 0;
                    TranslationOverlayHolder.getInstance(context2).removeOverlays();
                    TrackerHelper.startTracking(context2);
                    return;
                } else if (intValue2 == 2 || intValue2 == 3) {
                    TickCounter.getInstance().release();
                    TickCounter.getInstance().retries = 0;
                    if (AppSession.INSTANCE.commandHandler != null) {
                        TranslationOverlayHolder.getInstance(context2).removeOverlays();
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
