/*
 * Watches the rename screen's request state and reacts to each update. A success for the
 * modifyUsername request shows the returned data as a toast, clears the user info and closes the
 * screen. An error shows its message, and any other state only hides the loading indicator.
 * UserNameModifyCollector starts this collection when invoked and ignores the scope it receives.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiRequestUiState
import com.torvenix.translation.common.feature.ui.UserNameModifyActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The request code of the user-name change (the only request this screen makes). */
const val THEND_USER_NICKNAME = "modifyUsername"

/** Started by UserNameModifyActivity.onViewBound: follows the rename request's state. */
class UserNameModifyCollector(
    private val activity: UserNameModifyActivity,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.observeUserNameModify()
    }
}

private suspend fun UserNameModifyActivity.observeUserNameModify() {
        viewModel.requestStateFlow.collect { requestState ->
            when (requestState) {
                is ApiRequestUiState.Success -> {
                    hideLoading()
                    // A success carrying any other requestKey hides the loading indicator and does
                    // nothing else.
                    when (viewModel.requestKey) {
                        THEND_USER_NICKNAME -> {
                            ToastUtils.showMultilineToast(this@observeUserNameModify, requestState.data.toString())
                            // User info is cleared before finish, so the screen closes only after
                            // the old data is gone.
                            clearUserInfo()
                            this.finish()
                        }
                    }
                }

                is ApiRequestUiState.Error -> {
                    hideLoading()
                    ToastUtils.showMultilineToast(this@observeUserNameModify, requestState.message)
                }

                else -> hideLoading()
            }
        }
    }
