package app.core

/** The installed apps as last read, with the elapsed-realtime moment of that read. */
data class InstalledAppsCache(val apps: ArrayList<ImportedAppInfo>, val loadedAt: Long)
