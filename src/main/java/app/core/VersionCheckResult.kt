package app.core

import com.torvenix.translation.common.bean.VersionInfo

/** The answer to the home's app-version check. */
sealed interface VersionCheckResult

/** The check was answered: the newer version, or null when the app is up to date. */
class VersionLoadedEvent(@JvmField val versionInfo: VersionInfo?) : VersionCheckResult

/** The check failed. */
class VersionErrorEvent(@JvmField val error: String) : VersionCheckResult
