package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torvenix.translation.common.feature.ui.SmsRecoverPasswordActivity

suspend fun SmsRecoverPasswordActivity.activityStartedCoroutine() {
    repeatOnLifecycle(Lifecycle.State.STARTED, activityBlock())
}
