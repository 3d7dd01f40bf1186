package app.core

import android.app.Activity

/**
 * The reward ad the ad pages work with; null while none has been set up. The reward page
 * (SandboxRewardAdvActivity) sets one up with load and starts it with LoadAdBlock.
 */
object AdRegistry {

    @JvmField
    var current: AdHolder? = null

    /**
     * Sets up the reward ad at rewardUrl (the ad position) for activity: bannerCallback when it has
     * loaded, rewardedCallback with the SDK's reward data, lifecycleCallback when it has ended
     * (closed, or nothing to show).
     */
    @JvmStatic
    fun load(
        activity: Activity,
        rewardUrl: String,
        bannerCallback: () -> Unit,
        rewardedCallback: (Any?) -> Unit,
        lifecycleCallback: () -> Unit
    ) {
        current = AdHolder().apply {
            unit = RewardAdUnit(activity, rewardUrl, bannerCallback, rewardedCallback, lifecycleCallback)
        }
    }
}

/** The ad set up for the page; its unit is released with the page. */
class AdHolder {
    @JvmField
    var unit: RewardAdUnit? = null
}
