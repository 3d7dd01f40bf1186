package app.core

/** The ad unit the ad pages work with; null while none has been set up. */
object AdRegistry {

    @JvmField
    var current: Any? = null
}
