/*
 * Mutable holder for a single Long time value, starting at zero.
 */
package com.torvenix.translation.common.data.ads

class AdUnlockEntity {
    var time: Long = 0
}
