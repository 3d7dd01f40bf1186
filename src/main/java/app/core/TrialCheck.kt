package app.core

/** The member/trial state that lets features run without watching an ad. */
object TrialCheck {

    /** True while the account's membership is on (as the profile screen last stored it). */
    @JvmStatic
    fun isActive(): Boolean = KvStore2.getBoolean("vip_checked")
}
