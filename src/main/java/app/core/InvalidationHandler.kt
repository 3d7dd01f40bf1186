/*
 * The Mine page's login state. loginStatus tells the page's views what to show: SUCCESS when the
 * stored login holds (the page then loads the member info), FAILURE after a log-out; the page is
 * built from the stored profile before either. A log-out or cancelled account clears the stored
 * session (handleLoginFailure(true)), locally, as the app does.
 */
package app.core

import kotlinx.coroutines.flow.MutableStateFlow

object InvalidationHandler {

    enum class Status { IDLE, LOADING, SUCCESS, FAILURE }

    @JvmField
    val loginStatus = MutableStateFlow(Status.IDLE)

    /** The stored profile says logged in: the page shows the account and checks its membership. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun handleLoginSuccess(viewModel: InitViewModel) {
        loginStatus.value = Status.SUCCESS
    }

    /** Logged out: with clearSession the stored session goes too (and the app hears of it). */
    @JvmStatic
    fun handleLoginFailure(clearSession: Boolean) {
        if (clearSession) ProfileLogoutTask.clearProfile()
        loginStatus.value = Status.FAILURE
    }

    /** Logged in: the name and the member card from the server's member info. */
    suspend fun handleSuccess(fragment: MineFragment) {
        fragment.MineProfileLoader()
    }

    /** Logged out: the card as for no member. */
    fun handleFailed(fragment: MineFragment) {
        fragment.updateMemberCard("", false)
    }
}
