/*
 * Whether the version check found a newer version (the Mine page's red dot on its version row).
 */
package app.core

object LoadingState {
    @JvmField
    var hasUpdate: Boolean = false
}
