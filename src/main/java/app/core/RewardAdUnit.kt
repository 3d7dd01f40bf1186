package app.core

import android.app.Activity
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

/** One rewarded video of the ad SDK at a position: loads, shows itself once loaded, reports reward and end. */
class RewardAdUnit(
    private val activity: Activity,
    position: String,
    private val onLoaded: () -> Unit,
    private val onRewarded: (Any?) -> Unit,
    private val onEnded: () -> Unit
) {
    var isAdLoaded = false
        private set
    var rewarded = false
        private set
    private var ad: RewardVideoAD? = null

    init {
        ad = RewardVideoAD(activity, position, object : RewardVideoADListener {
            override fun onADLoad() {
                isAdLoaded = true
                onLoaded()
                if (!activity.isFinishing) ad?.showAD(activity)
            }

            override fun onVideoCached() {
            }

            override fun onADShow() {
            }

            override fun onADExpose() {
            }

            override fun onReward(map: Map<String, Any>) {
                rewarded = true
                onRewarded(map)
            }

            override fun onADClick() {
            }

            override fun onVideoComplete() {
            }

            override fun onADClose() {
                onEnded()
            }

            override fun onError(error: AdError) {
                onEnded()
            }
        })
    }

    fun load() {
        ad?.loadAD()
    }

    fun release() {
        ad = null
    }
}
