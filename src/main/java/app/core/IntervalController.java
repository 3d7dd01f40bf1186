/*
 * A singleton holding translation interval settings and a counter driven by tick(). getInstance
 * builds the one instance under a class lock and seeds the offline flags and maxSteps from
 * KvStore2. tick adds step to elapsed while enabled, and when elapsed reaches threshold it resets
 * elapsed and reports event 1 to TranslationManager. release reports event 2 if pending was set,
 * clears pending and wakes any thread waiting on lock. Callers share the plain fields directly.
 */
package app.core;

import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class IntervalController {

    /**
     * Text constants filled once by the static block from decrypt calls; they are final, so they
     * cannot change after class load.
     */
    public static final String titleText;

    public static final String subtitleText;

    public static final String labelText;

    public static final String captionText;
    public static final String logTag;

    public static final String hintText;

    public static final String noticeText;

    public static final String messageText;

    public static final String summaryText;

    public static final String detailText;

    public static final String noteText;

    public static final String headerText;

    public static final String footerText;

    public static final String promptText;

    public static final String statusText;

    public static final String descriptionText;

    public static final String remarkText;

    public static final String commentText;
    /**
     * The target for elapsed in tick. It starts at 0, and at 0 every enabled tick reaches it.
     */
    public int threshold;

    public static final String bodyText;
    /**
     * Volatile so that the unlocked null check in getInstance sees a fully built controller once
     * another thread publishes it.
     */
    public static volatile IntervalController instance = null;
    /**
     * Gates tick: while this is false, elapsed stays put and no event fires.
     */
    public boolean enabled = false;
    public int retries = 0;
    public int errors = 0;
    public boolean autoStart = true;
    public boolean verbose = true;
    public boolean active = true;
    public LanguageCodes mode = LanguageCodes.DEFAULT;
    public boolean paused = false;
    /**
     * The amount added to elapsed on each tick.
     */
    public int step = 3;
    /**
     * Defaults to 40; getInstance replaces it with KvStore2.getInt under maxStepsKey, passing 40
     * as the fallback.
     */
    public int maxSteps = 40;
    /**
     * The monitor that release notifies; anything waiting must synchronize on this same object.
     */
    public final Object lock = new Object();
    /**
     * Marks an outstanding wait; release reports event 2 only while this is true, then clears it.
     */
    public boolean pending = false;
    /**
     * The running total in tick, reset to 0 whenever it reaches threshold.
     */
    public long elapsed = 0;

    // The MMKV keys the floating menu (TopCountdownView), the settings dialog and the sandbox
    // screens read and write these settings under (written from those callers).
    public static final String errorsKey = "sync_translate_errors";
    public static final String autoStartKey = "sync_translate_auto_start";
    public static final String verboseKey = "sync_translate_verbose";
    public static final String activeKey = "sync_translate_active";
    public static final String stepKey = "sync_translate_step";
    /** The translation bubbles' background opacity (40..100): the settings' background alpha. */
    public static final String maxStepsKey = "sync_translate_max_steps";
    public static final String enabledKey = "sync_translate_enabled";
    public static final String thresholdKey = "sync_translate_threshold";
    public static final String huaweiThresholdKey = "sync_translate_threshold_huawei";
    /** The translation minutes a watched reward ad grants when the page grants them itself. */
    public static final String rewardTimeKey = "sync_translate_reward_minutes";
    /** The minutes an unlock grants when its caller names none (UnlockTimer; 10 when unset). */
    public static final String unlockMinutesKey = "sync_translate_unlock_minutes";
    public static final String floatShownKey = "sync_translate_float_shown";
    public static final String dialogShownKeyPrefix = "sync_translate_dialog_shown_";
    public static final String KEY_MEMBER_TIP_DOMESTIC = "sync_translate_member_tip_domestic";
    public static final String KEY_MEMBER_TIP_OVERSEAS = "sync_translate_member_tip_overseas";
    public static final String KEY_REALTIME_OFFLINE = "sync_translate_realtime_offline";
    public static final String KEY_SINGLE_OFFLINE = "sync_translate_single_offline";

    // The settings dialog's engines: realtime and single translation offline (else AI), and a
    // chosen engine id in place of the market's own.
    public boolean realtimeOffline = true;
    public boolean singleOffline = true;
    public boolean customEngineEnabled;
    public int customEngine = LanguageCodes.domestic;

    static {
        StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
        titleText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        subtitleText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        labelText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
        StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
        captionText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        logTag = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        hintText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        noticeText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        messageText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        summaryText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        detailText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        noteText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        headerText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        footerText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
        promptText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        statusText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        descriptionText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        remarkText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        commentText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        bodyText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
    }

    public static IntervalController getInstance() {
        if (instance == null) {
            synchronized (IntervalController.class) {
                if (instance == null) {
                    IntervalController controller = new IntervalController();
                    // The stored string is checked first, so an absent key keeps the default true.
                    if (KvStore2.getString(KEY_REALTIME_OFFLINE) != null) {
                        controller.realtimeOffline = KvStore2.getBoolean(KEY_REALTIME_OFFLINE);
                    }
                    if (KvStore2.getString(KEY_SINGLE_OFFLINE) != null) {
                        controller.singleOffline = KvStore2.getBoolean(KEY_SINGLE_OFFLINE);
                    }
                    controller.maxSteps = KvStore2.getInt(maxStepsKey, controller.maxSteps);
                    // The controller is published only after all its fields are set.
                    instance = controller;
                }
            }
        }
        return instance;
    }

    public final void tick() {
        StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
        // Logs enabled, step, elapsed and threshold on every call, even when disabled.
        Log.i(stringFogImpl.decrypt(new byte[]{}, new byte[]{}), stringFogImpl.decrypt(new byte[]{}, new byte[]{}) + this.enabled + stringFogImpl.decrypt(new byte[]{}, new byte[]{}) + this.step + stringFogImpl.decrypt(new byte[]{}, new byte[]{}) + this.elapsed + stringFogImpl.decrypt(new byte[]{}, new byte[]{}) + this.threshold);
        if (this.enabled) {
            // Example: with step 3 and threshold 10, elapsed goes 3, 6, 9, then 12 ≥ 10 on the
            // fourth tick. Elapsed then drops to 0, so the overshoot of 2 is discarded, not
            // carried over.
            long updatedElapsed = this.elapsed + this.step;
            this.elapsed = updatedElapsed;
            if (updatedElapsed >= this.threshold) {
                this.elapsed = 0L;
                Log.d(logTag, stringFogImpl.decrypt(new byte[]{}, new byte[]{}) + this.threshold);
                TranslationManager.getInstance().logEvent(1);
            }
        }
    }

    public final void release() {
        if (this.pending) {
            TranslationManager.getInstance().logEvent(2);
        }
        // pending is cleared outside the lock. notifyAll must hold the monitor or it throws
        // IllegalMonitorStateException.
        this.pending = false;
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }
}
