package app.core

import android.graphics.drawable.Drawable

/** An app installed on the device, as read from the package manager for the import list. */
data class ImportedAppInfo(
    val packageName: String,
    val sourceDir: String,
    val appName: String,
    val icon: Drawable?,
    val pinyin: String,
    val sectionLetter: String,
    val sortKey: String,
    val isService: Boolean,
    val isSystemApp: Boolean,
    val versionName: String = "",
    val isEnabled: Boolean = true
)
