package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torvenix.translation.common.feature.ui.BindPhoneActivity

private suspend fun BindPhoneActivity.observeBindPhone() {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            bindPhoneCoroutine()
        }
    }
