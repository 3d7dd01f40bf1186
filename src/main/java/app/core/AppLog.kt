/*
 * The app's log helper: one info line under a tag, through Timber.
 */
package app.core

import timber.log.Timber

object AppLog {

    fun i(message: String, tag: String) {
        Timber.tag(tag).i(message)
    }
}
