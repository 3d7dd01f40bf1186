/*
 * Supplies the tolerant Long reader used by AdvInfoEntity's Parcel constructor.
 */
@file:JvmName("AdvInfoEntityKt")

package com.torvenix.translation.common.bean

import android.os.Parcel

/**
 * Function: 读取parcel中的Long值，没有剩余数据或读到的不是Long时返回null
 */
internal fun Parcel.readLongValueIfAvailable(): Long? {
    var value: Long? = null
    if (dataAvail() > 0) {
        // readValue reads a tagged entry of any type, so a non-Long value is still consumed before
        // being discarded.
        val temp = readValue(Long::class.java.classLoader)
        value = if (temp is Long) {
            temp
        } else {
            null
        }
    }
    return value
}
