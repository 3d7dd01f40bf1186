/*
 * Emits one value: the first item unequal to DefaultKey, else DefaultKey; a null met first also
 * yields DefaultKey.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

/** 发出第一个不等于 [DefaultKey] 的元素；没有时发出 [DefaultKey]。 */
class FilterChainRunner(private val flow: FlowCollector<BaseMarker?>, private val items: Array<BaseMarker?>) {
    suspend fun run() { val s = items.firstOrNull { it != DefaultKey } ?: DefaultKey; flow.emit(s) }
}
