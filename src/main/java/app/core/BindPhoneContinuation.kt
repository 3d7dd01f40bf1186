package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torvenix.translation.common.feature.ui.BindPhoneActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

private suspend fun BindPhoneActivity.observeBindPhone() {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            bindPhoneCoroutine()
        }
    }

/** BindPhoneCoroutine's collectors, in a scope that ends with the STARTED state. */
@Suppress("UNCHECKED_CAST")
private suspend fun BindPhoneActivity.bindPhoneCoroutine() = coroutineScope {
    (BindPhoneCoroutine(this@bindPhoneCoroutine, null) as suspend CoroutineScope.() -> Unit).invoke(this)
}

/** What BindPhoneActivity runs in its lifecycle scope (the last argument is an unused continuation). */
class BindPhoneContinuation(private val activity: BindPhoneActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.observeBindPhone()
}
