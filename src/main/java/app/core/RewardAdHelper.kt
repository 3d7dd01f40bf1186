package app.core

import android.app.Activity
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

/**
 * Loads and shows a rewarded video at [position]. When the reward arrives: onReward, then
 * onRewardArrived; when the ad closes or fails: onClose. The loading dialog shown before it is
 * closed once the ad loads or fails.
 */
object RewardAdHelper {

    fun show(
        activity: Activity,
        position: String,
        onReward: () -> Unit,
        onClose: () -> Unit,
        onRewardArrived: () -> Unit
    ) {
        var rewardAd: RewardVideoAD? = null
        rewardAd = RewardVideoAD(activity, position, object : RewardVideoADListener {
            override fun onADLoad() {
                LoadingDialog.dialog?.dismiss()
                if (!activity.isFinishing) {
                    rewardAd?.showAD(activity)
                }
            }

            override fun onVideoCached() {
            }

            override fun onADShow() {
            }

            override fun onADExpose() {
            }

            override fun onReward(map: Map<String, Any>) {
                onReward()
                onRewardArrived()
            }

            override fun onADClick() {
            }

            override fun onVideoComplete() {
            }

            override fun onADClose() {
                onClose()
            }

            override fun onError(error: AdError) {
                LoadingDialog.dialog?.dismiss()
                onClose()
            }
        })
        rewardAd.loadAD()
    }
}
