package app.core;

/** The sync translator's log entries of a started and a resumed session (TranslationManager.logJson). */
public final class LogEntries {

    public static final EventKey START_ENTRY = new EventKey("sync_translate", "start", "sync_translate_start");
    public static final EventKey RESUME_ENTRY = new EventKey("sync_translate", "resume", "sync_translate_resume");

    private LogEntries() {
    }
}
