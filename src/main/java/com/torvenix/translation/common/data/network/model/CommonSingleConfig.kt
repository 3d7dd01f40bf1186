/*
 * Describes one configuration entry as an id, key, value and name; each is nullable and defaults
 * to null, so any of them may be absent.
 */
package com.torvenix.translation.common.data.network.model

import app.core.IB

data class CommonSingleConfig(
    @IB(name = "id") val id: Long? = null,
    @IB(name = "key") val key: String? = null,
    @IB(name = "value") val value: String? = null,
    @IB(name = "name") val name: String? = null
)
