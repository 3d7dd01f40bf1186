/*
 * The membership values cached for the logged-in user (MemberPrefs' keys and the Pro check).
 * clear()/reset() drop them when the user logs out or changes, so a member card never shows
 * another user's membership.
 */
package app.core

object KvKeys {
    @JvmStatic
    fun clear() {
        KvStore2.remove(MemberPrefs.vipFlagKey())
        KvStore2.remove(MemberPrefs.validEndTimeKey())
        KvStore2.remove(MemberPrefs.resetTimeKey())
        KvStore2.remove("vip_checked")
        KvStore2.remove("vip_checked_expire_time")
    }

    @JvmStatic
    fun reset() = clear()
}
