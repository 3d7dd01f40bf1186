/*
 * Reads and writes the online action interval, in seconds, through KvStore. Any stored value that
 * is not positive falls back to 20.
 */
package com.torvenix.translation.common.data.config

import app.core.KvStore2

object OnlineActionTimeLimitConfigStore {
    private const val KEY_INTERVAL_TIME_SECONDS = "mod_online_action_interval_time_seconds"
    private const val DEFAULT_INTERVAL_TIME_SECONDS = 20L

    /**
     * 在线行为间隔时间，单位秒；未保存有效值时返回默认值。
     */
    fun intervalTimeSeconds(): Long {
        return KvStore2.getLong(KEY_INTERVAL_TIME_SECONDS)
            ?.takeIf { it > 0L }
            ?: DEFAULT_INTERVAL_TIME_SECONDS
    }

    fun saveIntervalTimeSeconds(intervalTimeSeconds: Long) {
        // Non-positive input is dropped, so this store never writes a value below 1.
        if (intervalTimeSeconds > 0L) {
            KvStore2.put(intervalTimeSeconds, KEY_INTERVAL_TIME_SECONDS)
        }
    }
}
