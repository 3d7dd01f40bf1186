package app.core

import android.graphics.drawable.Drawable

/** One installed app in the import list; isMoDed marks an app already imported into the sandbox. */
data class AppListItem(
    @JvmField val packageName: String,
    @JvmField val appName: String,
    @JvmField val version: String,
    @JvmField val icon: Drawable?,
    @JvmField val pinyin: String,
    @JvmField val sectionLetter: String,
    @JvmField val sortKey: String,
    @JvmField val isMoDed: Boolean,
    @JvmField val isFree: Boolean,
    @JvmField val isSystemApp: Boolean,
    @JvmField val isEnabled: Boolean,
    @JvmField val header: Boolean = false
)
