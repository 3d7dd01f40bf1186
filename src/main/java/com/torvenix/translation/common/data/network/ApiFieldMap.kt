/*
 * Builds a map without null values, in argument order; for a repeated key the last value wins.
 */
package com.torvenix.translation.common.data.network

fun apiFieldMapOf(vararg pairs: Pair<String, Any?>): Map<String, Any> {
    return pairs
        .mapNotNull { (key, value) ->
            value?.let { key to it }
        }
        .toMap(LinkedHashMap<String, Any>())
}
