/*
 * Sends debug and error logcat lines under one tag, only while a global switch is on; the switch
 * starts off.
 */
package com.torvenix.translation.common.data.network

import android.util.Log

object NetworkDebugLog {

    const val TAG = "WZY"

    /**
     * Volatile so a flag flipped on one thread is seen by loggers on others.
     */
    @Volatile
    var isEnabled: Boolean = false

    internal fun d(message: String) {
        if (!isEnabled) return
        Log.d(TAG, message)
    }

    internal fun e(message: String, throwable: Throwable? = null) {
        if (!isEnabled) return
        if (throwable == null) {
            Log.e(TAG, message)
        } else {
            Log.e(TAG, message, throwable)
        }
    }
}
