package app.core

import android.graphics.drawable.Drawable

/**
 * An app imported into the sandbox, as the home lists it (built by InstalledAppLoader, shown by
 * ImportedAppAdapter). The list keys its rows and icon cache by package name; a row without an
 * icon shows the name's initials.
 */
class ImportedAppItem(
    @JvmField val packageName: String,
    @JvmField val name: String,
    @JvmField val icon: Drawable?,
    @JvmField val pinyin: String,
) {
    @JvmField
    val key: String = packageName

    @JvmField
    val initials: String = ImportedAppUtils.getPinyinInitials(name)
}
