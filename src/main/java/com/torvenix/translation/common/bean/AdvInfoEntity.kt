/*
 * Carries the settings for one ad position: its IDs and keys, plus optional unlock, reward and
 * duration values in minutes, unitless and seconds. The class rebuilds itself through Android's
 * Parcelable mechanism. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, with the five strings first and then nine Longs. Every Long is read through
 * readLongValueIfAvailable, so a null or a missing trailing value comes back as null rather than
 * failing.
 */
package com.torvenix.translation.common.bean

import android.os.Parcel
import android.os.Parcelable

class AdvInfoEntity() : Parcelable {
    var positionCode: String? = null
    var spaceId: String? = null

    var advertiserCode: String? = null
    var mediaAppId: String? = null
    var appKey: String? = null
    var unlockDurationMinutes: Long? = null
    var unlockMinutes: Long? = null
    var rewardMinutes: Long? = null
    var durationMinutes: Long? = null

    var unlockDuration: Long? = null
    var rewardTime: Long? = null
    var duration: Long? = null

    var unlockDurationSeconds: Long? = null
    var durationSeconds: Long? = null

    /** The splash ad's picture and display settings (only the splash reads them). */
    var image: Image? = null
    var config: Config? = null

    class Image {
        var imageUrl: String? = null
    }

    class Config {
        var splashTime: Int? = null
    }

    /**
     * Mirrors writeToParcel field by field; reordering one side alone shifts every later value
     * into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        positionCode = parcel.readString()
        spaceId = parcel.readString()
        advertiserCode = parcel.readString()
        mediaAppId = parcel.readString()
        appKey = parcel.readString()
        // When the parcel runs out early, for example after only the strings, this and all later
        // Longs stay null.
        unlockDurationMinutes = parcel.readLongValueIfAvailable()
        unlockMinutes = parcel.readLongValueIfAvailable()
        rewardMinutes = parcel.readLongValueIfAvailable()
        durationMinutes = parcel.readLongValueIfAvailable()
        unlockDuration = parcel.readLongValueIfAvailable()
        rewardTime = parcel.readLongValueIfAvailable()
        duration = parcel.readLongValueIfAvailable()
        unlockDurationSeconds = parcel.readLongValueIfAvailable()
        durationSeconds = parcel.readLongValueIfAvailable()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(positionCode)
        parcel.writeString(spaceId)
        parcel.writeString(advertiserCode)
        parcel.writeString(mediaAppId)
        parcel.writeString(appKey)
        // writeValue stores a type tag before the value, so null Longs survive the round trip; the
        // reader needs that tag.
        parcel.writeValue(unlockDurationMinutes)
        parcel.writeValue(unlockMinutes)
        parcel.writeValue(rewardMinutes)
        parcel.writeValue(durationMinutes)
        parcel.writeValue(unlockDuration)
        parcel.writeValue(rewardTime)
        parcel.writeValue(duration)
        parcel.writeValue(unlockDurationSeconds)
        parcel.writeValue(durationSeconds)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework looks up this CREATOR to rebuild instances and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<AdvInfoEntity> {
        override fun createFromParcel(parcel: Parcel): AdvInfoEntity {
            return AdvInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<AdvInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
