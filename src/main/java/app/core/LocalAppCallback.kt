package app.core

/** What LocalAppAdapter's per-row add button asks its screen to do. */
fun interface LocalAppCallback {
    fun onAdd(item: AppListItem)
}
