/*
 * Refreshes the profile screen from the member user-info call. It caches the name and membership
 * expiry in KvStore2, then draws the nickname, avatar and member card from that store.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.PublicParamsUtils

suspend fun MineFragment.MineProfileLoader() {
            val publicParams = PublicParamsUtils
                .getPublicNoUUIDParamsString(requireContext())
        publicParams["type"] = "2"
        when (val userInfoResult = UserApiRepository.getMemberUserInfo(publicParams)) {
            is ApiResult.Success -> {
        val info = userInfoResult.data
        // The name falls back from the response username to the cached nickname, then to the
        // cached username. Any non-empty result is cached as the nickname.
        var name = info?.username ?: ""
        if (StringUtils.isEmpty(name)) {
            name = KvStore2.getString("profile_mine_nickname", "")
            if (StringUtils.isEmpty(name)) name = KvStore2.getString("profile_mine_username", "")
        }
        if (!StringUtils.isEmpty(name)) {
            KvStore2.put(name, "profile_mine_nickname")
        }
        val expireTime = info?.validEndTimeStr ?: ""
        // An empty or missing expiry stores the VIP flag as false and zeroes the reset time.
        val noExpireTime = StringUtils.isEmpty(expireTime)
        KvStore2.put(!noExpireTime, MemberPrefs.vipFlagKey())
        KvStore2.put(expireTime, MemberPrefs.validEndTimeKey())
        if (noExpireTime) KvStore2.put(0L, MemberPrefs.resetTimeKey())
        getBinding().tvUserName.text = name
        loadAvatar(KvStore2.getString("profile_mine_avatar", ""))
        val isVip = MemberPrefs.isVip()
        updateMemberCard(KvStore2.getString(MemberPrefs.validEndTimeKey(), ""), isVip)
            }
            is ApiResult.Failure -> {
        // On failure the card is redrawn only from membership data cached earlier.
        val isVip = MemberPrefs.isVip()
        updateMemberCard(KvStore2.getString(MemberPrefs.validEndTimeKey(), ""), isVip)
            }
        }
    }
