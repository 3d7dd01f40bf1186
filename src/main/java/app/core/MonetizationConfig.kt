package app.core

/**
 * Paywall hooks of the image-translation entries, set by the home screen: whether the user is ad
 * free, whether the feature is locked, and which prompt to show (the one-button watch-ad prompt or
 * the watch-ad / membership choice). Unset hooks count as "not ad free" and "locked".
 */
object MonetizationConfig {
    @JvmField
    var isAdFree: (() -> Boolean)? = null

    @JvmField
    var isFeatureLocked: (() -> Boolean)? = null

    @JvmField
    var useWatchAdDialog: Boolean = false
}
