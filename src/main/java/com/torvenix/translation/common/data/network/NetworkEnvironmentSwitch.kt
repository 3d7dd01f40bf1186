/*
 * Maps the application's toggleState onto test or production choices for URLs and environment
 * names. Every call rereads the state, so a change applies to the next lookup.
 */
package com.torvenix.translation.common.data.network

import com.torvenix.aitranslation.ZgTranslationApplication

/**
 * 网络环境切换器
 * 通过 ZgTranslationApplication.toggleState 控制生产环境和测试环境
 */
object NetworkEnvironmentSwitch {

    /**
     * 获取当前网络环境类型
     * @return 2 表示测试环境，其他值表示生产环境
     */
    fun currentNetworkType(): Int {
        // Read fresh on every call; nothing is cached here.
        return ZgTranslationApplication.toggleState
    }

    /**
     * 根据当前环境返回对应的域名
     * @param productBaseUrl 生产环境域名
     * @param testBaseUrl 测试环境域名
     * @return 当前环境对应的域名
     */
    fun resolveBaseUrl(
        productBaseUrl: String,
        testBaseUrl: String,
    ): String {
        // Only exactly 2 picks the test URL; 0, 1, negatives or any other value give production.
        return if (currentNetworkType() == 2) {
            testBaseUrl
        } else {
            productBaseUrl
        }
    }

    /**
     * 根据当前环境返回对应的环境名称
     * @param productEnvironmentName 生产环境名称
     * @param testEnvironmentName 测试环境名称
     * @return 当前环境对应的环境名称
     */
    fun resolveEnvironmentName(
        productEnvironmentName: String,
        testEnvironmentName: String,
    ): String {
        // Uses the same rule as resolveBaseUrl, so a name and a URL read under the same state
        // agree.
        return if (currentNetworkType() == 2) {
            testEnvironmentName
        } else {
            productEnvironmentName
        }
    }
}
