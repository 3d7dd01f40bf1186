package app.core

import com.torvenix.translation.common.bean.AdvInfoEntity

/** The rewarded-ad position of the import screen: from the ad config when one is set, else the default. */
object AdPositionConfig {

    /** The reward position's entry of the ad config; null until an ad config sets it. */
    @JvmField
    var config: AdvInfoEntity? = null

    const val defaultPosition: String = "import_local_app_reward"
}
