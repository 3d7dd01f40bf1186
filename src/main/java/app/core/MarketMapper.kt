package app.core

import com.torvenix.translation.common.data.network.ApiMarket

/**
 * Whether the translators' AI modes are open to the user in a market: to members only (the member
 * flag the Mine page keeps from the server's member info). The code also calls forMarket toRegion.
 */
object MarketMapper {
    @JvmStatic
    fun forMarket(market: ApiMarket): Boolean = MemberPrefs.isVip()

    @JvmStatic
    fun toRegion(market: ApiMarket): Boolean = forMarket(market)
}
