/*
 * The app's log helper: one info line under a tag, through Timber; or tag() for the next line,
 * then log() it.
 */
package app.core

import timber.log.Timber

object AppLog {

    fun i(message: String, tag: String) {
        Timber.tag(tag).i(message)
    }

    /** Sets the tag of the next line that log() writes on this thread. */
    fun tag(tag: String) {
        Timber.tag(tag)
    }

    fun log(message: String) {
        Timber.i(message)
    }
}
