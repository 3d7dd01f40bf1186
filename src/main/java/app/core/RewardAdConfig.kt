package app.core

import com.torvenix.translation.common.bean.AdvInfoEntity

/** The sandbox reward ad's position: from the ad config when one is set, else the default. */
object RewardAdConfig {

    /** The reward position's entry of the ad config; null until an ad config sets it. */
    @JvmField
    var customUrl: AdvInfoEntity? = null

    const val defaultUrl: String = "localization_reward_video"
}
