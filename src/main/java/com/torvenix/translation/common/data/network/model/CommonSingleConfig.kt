/*
 * Describes one configuration entry as an id, key, value and name; each is nullable and defaults
 * to null, so any of them may be absent.
 */
package com.torvenix.translation.common.data.network.model

import com.squareup.moshi.Json

data class CommonSingleConfig(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "key") val key: String? = null,
    @Json(name = "value") val value: String? = null,
    @Json(name = "name") val name: String? = null
)
