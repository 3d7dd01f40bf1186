package app.core

/** The member/trial state that lets features run without watching an ad. */
object TrialCheck {

    /** True while the account's membership is on (as the profile screen last stored it). */
    @JvmStatic
    fun isActive(): Boolean = KvStore2.getBoolean("vip_checked")

    /** The trial limits apply to everyone but members. */
    @JvmStatic
    fun isLimited(): Boolean = !isActive()

    /** Translation is allowed: a member, unlocked time left, or the free trial not yet used up. */
    @JvmStatic
    fun isAllowed(): Boolean = !isLimited() || TrialState.remainingTime() > 0L || !TrialState.isExpired()
}
