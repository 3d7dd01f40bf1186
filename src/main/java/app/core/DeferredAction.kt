/*
 * Runs one of three deferred callbacks, chosen by kind, and always returns Unit. The three
 * constructor slots hold different types for each kind and are cast when the action runs. Kind 0
 * sets a ClickState flag and runs a callback while an import activity is still alive. Kind 1
 * unregisters a network callback only once that flag is set. Kind 2 logs, clears the loading state
 * and, on a usable network, grants unlock minutes.
 */
package app.core

import android.net.ConnectivityManager
import android.util.Log
import com.torvenix.aitranslation.MainActivity
import com.torvenix.translation.common.feature.home.ImportLocalAppActivity

/**
 * The meaning of state, second and third depends on kind, so a slot that holds the wrong type
 * throws ClassCastException only when invoke runs.
 */
class DeferredAction(
    private val state: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        // Any kind other than 0, 1 or 2 does nothing.
        when (kind) {
            0 -> {
                val currentState = state as ClickState
                // The flag is set before the activity check, so it is marked even if the callback
                // is then skipped.
                currentState.clicked = true
                LocalAppScanner.reset()
                val activity = second as ImportLocalAppActivity
                // The callback is skipped once the activity is finishing or destroyed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    (third as Function0<*>)()
                }
                return Unit
            }
            1 -> {
                val currentState = state as ClickState
                // If the flag is unset, nothing is logged and the callback stays registered.
                if (currentState.clicked) {
                    val tag = ConstraintLogging.TAG
                    val message = "NetworkRequestConstraintController unregister callback"
                    LogFormatter.get().log(tag, message)
                    (second as ConnectivityManager).unregisterNetworkCallback(third as ConnectivityManager.NetworkCallback)
                }
                return Unit
            }
            2 -> {
                val activity = state as MainActivity
                val secret = byteArrayOf()
                val key = Cipher2.stringFog
                val tagBytes = key.decrypt(secret, ByteArray(0))
                val key2 = key
                val secret2 = ByteArray(0)
                val storedText = key2.decrypt(secret2, ByteArray(0))
                Log.w(tagBytes, storedText)
                // These two steps run before the network check, so they take effect even when no
                // minutes are granted.
                activity.downloading = true
                activity.dismissLoadingDialog()
                val connectivityManager = activity.getSystemService("connectivity") as ConnectivityManager
                val network = connectivityManager.activeNetwork
                // With no active network, or none of the listed transports, the unlock dialog
                // stays open and the callback does not run.
                if (network != null) {
                    val capabilities = connectivityManager.getNetworkCapabilities(network)
                    // Wi-Fi, cellular or Ethernet
                    val hasRequiredNetwork = capabilities != null && (
                        capabilities.hasTransport(1) ||
                            capabilities.hasTransport(0) ||
                            capabilities.hasTransport(3)
                        )
                    if (hasRequiredNetwork) {
                        (second as UnlockDialog).dismiss()
                        // For example, if the default is 30, the timer gains 30 minutes on every
                        // qualifying call.
                        val minutes = UnlockTimer.getDefaultUnlockMinutes()
                        UnlockTimer.addUnlockMinutes(minutes)
                        activity.refreshVipViews()
                        (third as Function0<*>)()
                    }
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
