/*
 * AccountViewModel.state, as the SMS-recover, change-phone and new-password screens read it: an
 * error message to show, a success text, and whether a request is running.
 */
package app.core

data class AccountUiState(
    val error: String? = null,
    val success: String? = null,
    val isLoading: Boolean = false,
)
