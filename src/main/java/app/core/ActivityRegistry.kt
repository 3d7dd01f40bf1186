/*
 * The open login screens (LoginActivity and VerificationCodeLoginActivity register themselves and
 * remove themselves in onDestroy), so that a login made on one closes the others.
 */
package app.core

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.Collections

object ActivityRegistry {
    @JvmField
    val activities: MutableList<WeakReference<Activity>> = Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun register(activity: Activity) {
        activities.add(WeakReference(activity))
    }

    /** Finishes every registered screen that is still open. */
    @JvmStatic
    fun finishAll() {
        synchronized(activities) { activities.mapNotNull { it.get() } }.forEach { if (!it.isFinishing) it.finish() }
    }
}
