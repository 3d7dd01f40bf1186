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
    /** Set when the free trial countdown has finished. */
    public static final String KEY_TRIAL_EXPIRED = "sync_translate_trial_expired";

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

    public static boolean isExpired() {
        return KvStore2.getBoolean(KEY_TRIAL_EXPIRED);
    }

    /** The free trial is used up and nothing else lets the user translate. */
    public static boolean isEnded() {
        return isExpired() && !isPermanent() && remainingTime() <= 0L;
    }
}
