/*
 * Holds one device name with an optional list of service strings.
 */
package com.torvenix.translation.common.bean

class DeviceConfigBean {
    var device: String = ""
    var service: MutableList<String>? = null
}
