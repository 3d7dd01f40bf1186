/*
 * Opens the customer-service chat. The chat vendor's SDK is not part of the app here, and its
 * group id and app token (cs_group_id, cs_app_token) are empty, so it says that the service is not
 * available.
 */
package com.torvenix.translation.common.feature.ui

import android.app.Activity
import android.widget.Toast
import com.torvenix.qingyi.R

object CustomerServiceLauncher {
    fun startChat(activity: Activity, openType: String, groupId: String, appToken: String) {
        Toast.makeText(activity, R.string.customer_service_unavailable, Toast.LENGTH_SHORT).show()
    }
}
