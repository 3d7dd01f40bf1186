/*
 * The answer of the Mine page's version check (InitViewModel.checkAppVersion), drawn by the
 * fragment's AppVersionEventCollector: the newer version (null when the app is up to date), or the
 * failure of the request.
 */
package com.torvenix.translation.common.feature.vm

import com.torvenix.translation.common.bean.VersionInfo

sealed class AppVersionEvent

class VersionAvailableEvent(val versionInfo: VersionInfo?) : AppVersionEvent()

class VersionErrorEvent2(val error: String) : AppVersionEvent()
