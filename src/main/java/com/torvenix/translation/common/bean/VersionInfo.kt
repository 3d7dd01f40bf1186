/*
 * Holds one app version record; the numeric fields forceUpdateState and dialogFrequency default to
 * 0, and all text fields default to null.
 */
package com.torvenix.translation.common.bean

class VersionInfo {
    var size: String? = null


    /**
     * 更新内容
     */
    var updateLog: String? = null


    /**
     * 版本号
     */
    var versionNo: String? = null

    /**
     * Integer state flag; if no value is assigned, it stays 0.
     */
    var forceUpdateState: Int = 0

    /**
     * 下载地址
     */
    var downloadUrl: String? = null

    /**
     * 包名
     */
    var packageName: String? = null

    /**
     * 版本名称
     */
    var versionName: String? = null

    var dialogFrequency: Int = 0
}
