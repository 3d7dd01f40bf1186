/*
 * The four collectors that BindPhoneCoroutine starts for BindPhoneActivity, each feeding one
 * BindPhoneObserver tag: the phone check (0), the code request (1), the bind request (2) and the
 * bind request's error effects (3). The second constructor argument (an unused continuation) is
 * kept for the call sites.
 */
package app.core

import com.torvenix.translation.common.feature.ui.BindPhoneActivity
import kotlinx.coroutines.CoroutineScope

class BindPhoneCollector(private val activity: BindPhoneActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.viewModel.phoneCheckStateFlow.collect(BindPhoneObserver(activity, 0))
}

class BindPhoneCollector2(private val activity: BindPhoneActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.viewModel.sendSmsStateFlow.collect(BindPhoneObserver(activity, 1))
}

class BindPhoneCollector3(private val activity: BindPhoneActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.viewModel.bindStateFlow.collect(BindPhoneObserver(activity, 2))
}

class BindPhoneCollector4(private val activity: BindPhoneActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.viewModel.bindPhoneStateFlow.collect(BindPhoneObserver(activity, 3))
}

/** A countdown second on BindPhoneActivity's get-code button ("58s"). */
class BindPhoneCountdownTick(private val activity: BindPhoneActivity) : (Int) -> Unit {
    override fun invoke(seconds: Int) {
        (activity.binding as BindPhoneBinding).tvGetCode.text =
            activity.getString(com.torvenix.qingyi.R.string.verification_login_countdown, seconds)
    }
}

/** The countdown's end: the get-code button is usable again. */
class BindPhoneCountdownEnd(private val activity: BindPhoneActivity) : () -> Unit {
    override fun invoke() {
        activity.pendingJob = null
        (activity.binding as BindPhoneBinding).tvGetCode.text =
            activity.getString(com.torvenix.qingyi.R.string.verification_login_get_code)
        activity.setCodeSending(false)
    }
}
