/*
 * Two market choices, DOMESTIC and GLOBAL; the enum carries no data.
 */
package com.torvenix.translation.common.data.network

enum class ApiMarket {
    DOMESTIC,
    GLOBAL
}
