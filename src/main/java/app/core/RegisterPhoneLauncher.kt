/*
 * Runs RegisterPhoneScreen each time the activity reaches STARTED and cancels it when the activity
 * stops, until it is destroyed.
 */
package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torvenix.translation.common.feature.ui.RegisterByPhoneActivity

suspend fun RegisterByPhoneActivity.RegisterPhoneLauncher() {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            RegisterPhoneScreen()
        }
    }
