/*
 * Where the Mine page caches the member info of the logged-in user (MineProfileLoader writes it
 * from the server's member/user-info): the VIP flag, the end of membership and its reset time.
 */
package app.core

object MemberPrefs {
    @JvmStatic
    fun vipFlagKey(): String = "member_vip_flag"

    @JvmStatic
    fun validEndTimeKey(): String = "member_valid_end_time"

    @JvmStatic
    fun resetTimeKey(): String = "member_reset_time"

    /** The flag the last member info left: a non-empty end of membership. */
    @JvmStatic
    fun isVip(): Boolean = KvStore2.getBoolean(vipFlagKey())
}
