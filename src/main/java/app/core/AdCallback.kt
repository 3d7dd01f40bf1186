package app.core

import com.torvenix.translation.common.sandbox.activity.SandboxRewardAdvActivity

/**
 * The reward page's ad callbacks. Kind 0: the ad loaded, so the loading dialog goes. Kind 1: the
 * ad ended; without a reward the page closes (with one, the reward's grant closes it).
 */
class AdCallback(private val activity: SandboxRewardAdvActivity, private val kind: Int) : () -> Unit {

    override fun invoke() {
        if (kind == 0) {
            activity.adLoaded = true
            activity.dismissLoadingDialog()
            return
        }
        activity.dismissLoadingDialog()
        if (AdRegistry.current?.unit?.rewarded != true) {
            activity.finish()
        }
    }
}
