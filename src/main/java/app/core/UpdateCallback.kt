/*
 * Holds one of four setups chosen by the constructor and recorded in mode: a bare instance, a
 * child that links a parent UpdateCallback to an item array, or a wrapper around a bottom or side
 * sheet behavior paired with a runnable. For the sheet setups, scheduleAnimation stores a target
 * state in code and posts the stored runnable on the next animation frame of the referenced view.
 * The flag field lets only the first call post, and no shown code clears it.
 */
package app.core

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.github.megatronking.stringfog.xor.StringFogImpl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.torvenix.aitranslation.MainActivity
import com.torvenix.translation.common.bean.VersionInfo
import java.io.File
import java.lang.ref.Reference

class UpdateCallback : ImageCallback {

    @JvmField
    var payload: Any? = null

    @JvmField
    var host: Any? = null

    @JvmField
    var flag: Boolean = false

    @JvmField
    var code: Int = 0

    // Selects which constructor set this instance up and how its members behave.
    @JvmField
    val mode: Int

    constructor() {
        this.mode = 3
    }

    /**
     * flag is true only when items is non-null and enabled is true, so (null, true) gives false.
     */
    constructor(parent: UpdateCallback, items: Array<out UpdateItem>?, enabled: Boolean, requestCode: Int) {
        this.mode = 4
        this.host = parent
        this.payload = items
        this.flag = items != null && enabled
        this.code = requestCode
    }

    constructor(behavior: BottomSheetBehavior<*>) {
        this.mode = 0
        this.host = behavior
        // payload holds a runnable built around this instance, which scheduleAnimation posts; mode
        // 2 does the same with a DispatchRunnable.
        this.payload = TaskRunnable(3, this)
    }

    constructor(behavior: SideSheetBehavior<*>) {
        this.mode = 2
        this.host = behavior
        this.payload = DispatchRunnable(22, this)
    }

    /**
     * Does nothing when the behavior's reference is null or cleared; mode 0 reads the bottom
     * sheet's U, and any other mode casts host to a side sheet and reads its p.
     */
    fun scheduleAnimation(targetState: Int) {
        when (mode) {
            0 -> {
                val behavior = host as BottomSheetBehavior<*>
                val reference: Reference<*>? = behavior.U
                if (reference != null && reference.get() != null) {
                    // Overwritten on every call, even after a post, so repeated calls keep only
                    // the latest targetState.
                    this.code = targetState
                    if (!flag) {
                        val view = behavior.U.get() as View
                        val runnable = payload as TaskRunnable
                        view.postOnAnimation(runnable)
                        // Set after posting so later calls never queue the runnable a second time.
                        flag = true
                    }
                }
            }
            else -> {
                val behavior = host as SideSheetBehavior<*>
                val reference: Reference<*>? = behavior.p
                if (reference != null && reference.get() != null) {
                    this.code = targetState
                    if (!flag) {
                        val view = behavior.p.get() as View
                        val runnable = payload as DispatchRunnable
                        view.postOnAnimation(runnable)
                        flag = true
                    }
                }
            }
        }
    }
}
