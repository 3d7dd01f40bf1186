/*
 * Work that LoginActivity parks until storage access is granted.
 */
package app.core

enum class PendingAction {
    SHOW_ACCOUNT_POPUP,
}
