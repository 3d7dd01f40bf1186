package app.core;

import com.torvenix.translation.common.data.network.ApiMarket;
import com.torvenix.translation.common.data.network.NetworkRuntime;
import com.torvenix.translation.common.sandbox.activity.SandboxRewardAdvActivity;

/**
 * The guest side's trial state: whether the user is a permanent member, how much unlocked
 * translation time is left (a reward ad or an unlock adds time until a moment kept in MMKV), and
 * whether the free trial countdown has run out.
 */
public final class TrialState {

    /** The length of the free trial countdown. */
    public static final long FREE_TRIAL_SECONDS = 10 * 60;
    /** Set when the free trial has run out (its end moment has passed). */
    public static final String KEY_TRIAL_EXPIRED = "sync_translate_trial_expired";
    /** The moment the free trial ends, kept when its countdown first starts. */
    public static final String KEY_TRIAL_END = "sync_translate_trial_end";

    private TrialState() {
    }

    public static boolean isPermanent() {
        return TrialCheck.isActive();
    }

    /** The unlocked time left in ms, 0 when none: the reward page keeps the moment per market. */
    public static long remainingTime() {
        String key = NetworkRuntime.INSTANCE.config().getMarket() == ApiMarket.DOMESTIC
                ? SandboxRewardAdvActivity.KEY_DOMESTIC_UNLOCK_TIME : SandboxRewardAdvActivity.KEY_GLOBAL_UNLOCK_TIME;
        return Math.max(0L, KvStore2.getLong(key, 0L) - System.currentTimeMillis());
    }

    /** The free trial's time left in ms: its end moment is kept on the first call. */
    public static long trialLeft() {
        long now = System.currentTimeMillis();
        long end = KvStore2.getLong(KEY_TRIAL_END, 0L);
        if (end <= 0L) {
            end = now + FREE_TRIAL_SECONDS * 1000L;
            KvStore2.put(end, KEY_TRIAL_END);
        }
        return end - now;
    }

    public static boolean isExpired() {
        long end = KvStore2.getLong(KEY_TRIAL_END, 0L);
        if (end > 0L && end <= System.currentTimeMillis()) {
            KvStore2.put(Boolean.TRUE, KEY_TRIAL_EXPIRED);
        }
        return KvStore2.getBoolean(KEY_TRIAL_EXPIRED);
    }

    /** The free trial is used up and nothing else lets the user translate. */
    public static boolean isEnded() {
        return isExpired() && !isPermanent() && remainingTime() <= 0L;
    }
}
