package app.core;

/**
 * The floating translator's settings and state in the guest process, and the MMKV keys they are
 * kept under. The floating menu (TopCountdownView) loads the polling settings when it opens; the
 * settings dialog reads and saves the engine modes and the result background.
 */
public final class TickCounter {

    public static final String logTag = "TickCounter";

    public static final String errorsKey = "sync_translate_errors";
    public static final String autoStartKey = "sync_translate_auto_start";
    public static final String verboseKey = "sync_translate_verbose";
    public static final String activeKey = "sync_translate_active";
    public static final String stepKey = "sync_translate_step";
    public static final String maxStepsKey = "sync_translate_max_steps";
    public static final String enabledKey = "sync_translate_enabled";
    public static final String thresholdKey = "sync_translate_threshold";
    public static final String huaweiThresholdKey = "sync_translate_threshold_huawei";
    /** The translation minutes a watched reward ad grants when the page grants them itself. */
    public static final String rewardTimeKey = "sync_translate_reward_minutes";
    public static final String floatShownKey = "sync_translate_float_shown";
    public static final String dialogShownKeyPrefix = "sync_translate_dialog_shown_";
    public static final String KEY_MEMBER_TIP_DOMESTIC = "sync_translate_member_tip_domestic";
    public static final String KEY_MEMBER_TIP_OVERSEAS = "sync_translate_member_tip_overseas";
    public static final String KEY_REALTIME_OFFLINE = "sync_translate_realtime_offline";
    public static final String KEY_SINGLE_OFFLINE = "sync_translate_single_offline";
    public static final String KEY_BACKGROUND_ALPHA = "sync_translate_background_alpha";

    private static volatile TickCounter instance;

    public int errors;
    public boolean autoStart = true;
    public boolean verbose = true;
    public boolean active = true;
    public boolean paused;
    public LanguageCodes mode = LanguageCodes.DEFAULT;
    public int step;
    public int maxSteps = 40;
    public boolean enabled;
    public int threshold = 20;

    /** The start state's retries (SandboxStateListener) and the poll loop (TickPollTask). */
    public int retries;
    public volatile boolean running;
    public final Object lock = new Object();
    public int intervalSeconds = 3;
    public long elapsed;

    public boolean realtimeOffline = true;
    public boolean singleOffline = true;
    public int backgroundAlpha = 40;
    public boolean customEngineEnabled;
    public int customEngine = LanguageCodes.domestic;

    private TickCounter() {
    }

    /** One poll: realtime translation time runs on; each threshold of it is logged as a use. */
    public void tick() {
        if (enabled) {
            elapsed += intervalSeconds;
            if (elapsed >= threshold) {
                elapsed = 0L;
                TranslationManager.getInstance().logEvent(1);
            }
        }
    }

    /** Stops the poll loop; a loop that ran is logged as ended. */
    public void release() {
        if (running) {
            TranslationManager.getInstance().logEvent(2);
        }
        running = false;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public static TickCounter getInstance() {
        if (instance == null) {
            synchronized (TickCounter.class) {
                if (instance == null) {
                    TickCounter counter = new TickCounter();
                    if (KvStore2.getString(KEY_REALTIME_OFFLINE) != null) {
                        counter.realtimeOffline = KvStore2.getBoolean(KEY_REALTIME_OFFLINE);
                    }
                    if (KvStore2.getString(KEY_SINGLE_OFFLINE) != null) {
                        counter.singleOffline = KvStore2.getBoolean(KEY_SINGLE_OFFLINE);
                    }
                    counter.backgroundAlpha = KvStore2.getInt(KEY_BACKGROUND_ALPHA, counter.backgroundAlpha);
                    instance = counter;
                }
            }
        }
        return instance;
    }
}
