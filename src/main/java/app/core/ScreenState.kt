package app.core

/** What the import-local-app screen shows: permission, whether the list has loaded, and the apps. */
data class ScreenState(
    @JvmField val permissionGranted: Boolean,
    @JvmField val loaded: Boolean,
    @JvmField val count: Int,
    @JvmField val apps: List<AppListItem>
)
