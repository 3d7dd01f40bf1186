/*
 * Builds the intent that opens the help page in ProfileWebViewActivity, titled from a string
 * resource, at a URL formed from the H5 base domain and a help path.
 */
package app.core

import android.content.Context
import android.content.Intent
import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.NetworkDomainResolver
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.feature.ui.ProfileWebViewActivity

object ProfileHelpIntentFactory {
    fun createHelpIntent(context: Context): Intent {
        val string = context.getString(R.string.profile_mine_screen_helper)
        val tjId = PublicParamsUtils.getTjId(context)
        // The tjId fills the statisticsNo query value; it is joined to the base URL next.
        val format = String.format("agreement/translation-ushelp.html?statisticsNo=%s", tjId)
        val bamenH5Url = NetworkDomainResolver.resolveBamenH5Url()
        val url = UrlUtils.join(bamenH5Url, format)
        return Intent(context, ProfileWebViewActivity::class.java).putExtra("extra_title", string).putExtra("extra_url", url)
    }
}
