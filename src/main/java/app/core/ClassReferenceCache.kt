/*
 * Memoizes a per-Class value built by a factory, using a concurrent map so that lookups need no
 * locking.
 */
package app.core

import java.util.concurrent.ConcurrentHashMap
import app.core.W9
import app.core.s0
import app.core.wD
import app.core.z4

/**
 * 按 Class 缓存 wD 实例；并发写入时保留最先写入的值
 */
internal object ClassReferenceCache {
    val primaryCache: z4
    val secondaryCache: z4

    init {
        W9.a
        primaryCache = z4(s0.g)
        secondaryCache = z4(s0.h)
        ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
    }

    @Suppress("UNCHECKED_CAST")
    fun getKotlinClass(jClass: Class<*>): wD {
        val map = primaryCache.c as ConcurrentHashMap<Class<*>, Any>
        var value = map[jClass]
        if (value == null) {
            value = (primaryCache.b as (Class<*>) -> Any).invoke(jClass)
            // If another thread stored a value first, that value is returned and this one is
            // discarded, so every caller gets the same instance for each class.
            val previous = map.putIfAbsent(jClass, value)
            if (previous != null) {
                value = previous
            }
        }
        return value as wD
    }
}
