/*
 * Collects the flow from store.queryTrackedItems(key) into a FlowCollectRequest built from request
 * and key.
 */
package app.core

class FlowCollectStarter(private val store: Options, private val key: Any?, private val request: Any) {
    suspend fun start() { val kq = store.queryTrackedItems(key); val uq = FlowCollectRequest(request, 4, key); kq.collect(uq) }
}
