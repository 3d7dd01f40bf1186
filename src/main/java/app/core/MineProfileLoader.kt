/*
 * Refreshes the profile screen from the member user-info call. It caches the name and membership
 * expiry in MmkvStore, then draws the nickname, avatar and member card from that store.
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
            name = MmkvStore.getString("profile_mine_nickname")
            if (StringUtils.isEmpty(name)) name = MmkvStore.getString("profile_mine_username")
        }
        if (!StringUtils.isEmpty(name)) {
            MmkvStore.put(name, "profile_mine_nickname")
        }
        val expireTime = info?.validEndTimeStr ?: ""
        // An empty or missing expiry stores the VIP flag as false and zeroes the reset time.
        val noExpireTime = StringUtils.isEmpty(expireTime)
        MmkvStore.put(!noExpireTime, MemberPrefs.vipFlagKey())
        MmkvStore.put(expireTime, MemberPrefs.validEndTimeKey())
        if (noExpireTime) MmkvStore.put(0L, MemberPrefs.resetTimeKey())
        binding.tvNickname.text = name
        loadAvatar(MmkvStore.getString("profile_mine_avatar"))
        val isVip = MemberPrefs.isVip()
        updateMemberCard(MmkvStore.getString(MemberPrefs.validEndTimeKey()), isVip)
            }
            is ApiResult.Failure -> {
        // On failure the card is redrawn only from membership data cached earlier.
        val isVip = MemberPrefs.isVip()
        updateMemberCard(MmkvStore.getString(MemberPrefs.validEndTimeKey()), isVip)
            }
        }
    }
