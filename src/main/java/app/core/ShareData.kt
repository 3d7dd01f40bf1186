/*
 * Handles shared across the app. iFloatingService is the floating translator's service when one is
 * bound in this process (it shows a toast over other apps); in the main app's screens it is null.
 */
package app.core

object ShareData {
    interface FloatingService {
        fun showToast(text: String)
    }

    @JvmField
    var iFloatingService: FloatingService? = null
}
