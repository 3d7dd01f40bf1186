package app.core

import android.app.Activity
import android.widget.Toast
import com.torvenix.qingyi.R

/**
 * Unlocks an image-translation entry by a rewarded video. No ad SDK can be had here (see the ad
 * stand-ins): no video is shown, so no reward is ever granted and the entry stays locked.
 */
object AdUnlocker {
    @JvmStatic
    fun watchAd(activity: Activity, type: ButtonType) {
        Toast.makeText(activity, R.string.translation_ad_unavailable, Toast.LENGTH_SHORT).show()
    }
}
