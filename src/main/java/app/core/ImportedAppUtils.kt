/*
 * Lists the device's installed apps for an import picker and keeps the order of the imported ones.
 * getCachedInstalledApps returns a cached queryInstalledApps result for up to 180000 ms, and
 * rechecks under a Mutex so that concurrent callers run a single query. Each entry carries
 * initials, a section letter and a sort key derived from its display name. reorderImportedApps
 * stores a "|"-joined order in KvStore2, which loadImportedAppOrder reads back. importApp and
 * syncImportedApps run their tasks on Dispatchers.IO and push the loaded list into
 * importedAppsState.
 */
package app.core

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.SystemClock
import com.hjq.permissions.XXPermissions
import com.imported.ImportedAppStore
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.Locale

object ImportedAppUtils {
    val emptyLetters: Set<String> = setOf("")
    val emptyPinyin: Regex = Regex("")
    val importedAppsState: MutableStateFlow<List<ImportedAppInfo>> = MutableStateFlow(emptyList())
    val loadMutex: Mutex = Mutex()
    /**
     * Null until the first load; it is read without the lock on the fast path and replaced only
     * while loadMutex is held.
     */
    var cachedAppList: InstalledAppsCache? = null

    suspend fun getCachedInstalledApps(context: Context, forceRefresh: Boolean): ArrayList<ImportedAppInfo> {
        // The cached list stays valid for three minutes unless a refresh is forced.
        val now = SystemClock.elapsedRealtime()
        val current = cachedAppList
        // For example, with loadedAt 1,000,000 a call at 1,150,000 is 150000 ms old and reuses the
        // cache, while a call at 1,200,000 is 200000 ms old and reloads; elapsedRealtime ignores
        // wall-clock changes.
        if (current != null && !(forceRefresh || now - current.loadedAt > 180000L)) {
            return current.apps
        }
        return loadMutex.withLock {
            // Check again once the lock is held, another caller may have filled the cache.
            val lockedNow = SystemClock.elapsedRealtime()
            val cached = cachedAppList
            if (cached != null && !(forceRefresh || lockedNow - cached.loadedAt > 180000L)) {
                return cached.apps
            }
            // The query runs on the caller's dispatcher while holding the lock, and the entry is
            // stamped with lockedNow, taken before the query, so its age counts from then.
            val apps = queryInstalledApps()
            cachedAppList = InstalledAppsCache(apps, lockedNow)
            apps
        }
    }

    /**
     * Selected keys already in the saved order come first in that order, then the rest in the
     * given order, for example saved [b, a, x] with apps [a, c, b] gives [b, a, c], and x is
     * dropped because it is not selected.
     */
    fun reorderImportedApps(apps: List<String>): List<String> {
        val selectedKeys = apps.toSet()
        val saved = loadImportedAppOrder()
        val pinnedInSavedOrder = saved.filter { selectedKeys.contains(it) }
        val pinnedKeys = pinnedInSavedOrder.distinct()
        val unpinnedKeys = apps.filter { !pinnedKeys.contains(it) }
        val newOrder = pinnedKeys + unpinnedKeys
        val existing = loadImportedAppOrder()
        if (newOrder != existing) {
            KvStore2.put(newOrder.joinToString("|"), "imported_app_order")
        }
        return newOrder
    }

    /**
     * Takes the upper-cased first character of each of the first two non-blank pieces; if that is
     * blank, it falls back to the first two characters of the untrimmed input in the default
     * locale, or "" for blank input.
     */
    fun getPinyinInitials(input: String): String {
        val resultText = input.trim()
        val matches = Regex("").split(resultText)
        val chineseChars = matches.filter { !it.isBlank() }
        val letters = chineseChars.take(2).mapNotNull { it.firstOrNull()?.uppercaseChar() }
        var initials = letters.joinToString("")
        if (initials.isBlank()) {
            initials = if (!input.isBlank()) input.take(2).uppercase(Locale.getDefault()) else ""
        }
        return initials
    }

    fun getSectionLetter(input: String): String {
        val c = HanziPinyinUtils.toPinyin(input, "/").trim().firstOrNull()
        val c2 = c?.uppercaseChar()?.toString()
        // "#" is returned when the pinyin has no first character or when that character does not
        // match emptyPinyin.
        return if (c2 == null || !emptyPinyin.matches(c2)) "#" else c2
    }

    fun getSortKey(input: String): String {
        // "/" separators are removed and Locale.ROOT lower-casing keeps the key independent of the
        // device locale; blank pinyin falls back to the lower-cased input.
        val joined = HanziPinyinUtils.toPinyin(input, "/").replace("/", "")
        val sortKey = if (joined.isBlank()) null else joined
        return sortKey?.lowercase(Locale.ROOT) ?: input.lowercase(Locale.ROOT)
    }

    fun queryInstalledApps(): ArrayList<ImportedAppInfo> {
        val context = AppContextHolder.get()
        val pm: PackageManager = context.packageManager
        val apps = pm.getInstalledApplications(0)
        val seenPackages = LinkedHashSet<String>()
        val mmkv: MMKV? = KvStore2.mmkv
        // Service names come from the MMKV set "device_service_list", or are empty without an MMKV
        // instance, and they are matched against display names, not package names.
        val serviceNames: Collection<String> = mmkv?.decodeStringSet("device_service_list", emptySet()) ?: emptyList()
        val collection = ArrayList<ImportedAppInfo>()
        for (info: ApplicationInfo in apps) {
            val packageName: String? = info.packageName
            // Skips this app's own package, null package names and repeats, since add returns
            // false for a package already seen.
            val appInfo = if (context.packageName != info.packageName && packageName != null && seenPackages.add(packageName)) {
                val sourceDir = info.publicSourceDir ?: info.sourceDir
                val label = info.loadLabel(pm).toString()
                // A blank label falls back to the package name.
                val displayName = if (label.isBlank()) packageName else label
                val loadIcon: Drawable = info.loadIcon(pm)
                val isService = serviceNames.contains(displayName)
                // Flag 1 marks a system application.
                ImportedAppInfo(packageName, sourceDir!!, displayName, loadIcon, getPinyinInitials(displayName), getSectionLetter(displayName), getSortKey(displayName), isService, (info.flags and 1) != 0)
            } else {
                null
            }
            if (appInfo != null) {
                collection.add(appInfo)
            }
        }
        return collection
    }

    fun loadImportedAppOrder(): ArrayList<String> {
        // Blank pieces are filtered out, so a missing or empty stored value gives an empty list.
        return KvStore2.getString("imported_app_order").orEmpty().split("|").filterTo(ArrayList()) { !it.isBlank() }
    }

    suspend fun importApp(context: Context, packageName: String) {
        // The import runs on the IO dispatcher, and the list is then reloaded so that
        // importedAppsState includes the new app.
        withContext(Dispatchers.IO, ImportAppTask(context, packageName, null))
        syncImportedApps(context)
    }

    suspend fun syncImportedApps(context: Context) {
        val apps: List<ImportedAppInfo> = withContext(Dispatchers.IO, LoadImportedAppsTask(context, null))
        // The value is set after withContext returns, back on the caller's context.
        importedAppsState.value = apps
    }

    @JvmStatic
    fun observeImportedApps(context: Context): StateFlow<List<ImportedAppInfo>> {
        // Loads ImportedAppStore's list into that store's appsState on the calling thread, while
        // the flow returned is importedAppsState, which syncImportedApps updates.
        ImportedAppStore.appsState.value = ImportedAppStore.loadApps(context)
        return importedAppsState.asStateFlow()
    }

    @JvmStatic
    fun hasInstalledAppsPermission(context: Context): Boolean {
        // Checks the permission by its string name through XXPermissions.
        return XXPermissions.isGranted(context, listOf("com.android.permission.GET_INSTALLED_APPS"))
    }
}
