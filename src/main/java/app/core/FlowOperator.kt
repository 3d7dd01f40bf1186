/*
 * Packs several flow operators into one FlowCollector; the public constructor chosen fixes kind,
 * and emit switches on it, each branch forwarding to next.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

class FlowOperator private constructor(val kind: Int, val next: Any?, val owner: Any?, val state: Any?) : FlowCollector<Any?> {
    constructor(owner: NullCheck, previous: ValueRef, next: FlowCollector<Any?>) : this(0, next, owner, previous)
    constructor(next: FlowCollector<Any?>, database: Database, invalidator: LegacyInvalidator) : this(2, next, database, invalidator)
    constructor(owner: ClickState, next: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) : this(1, next, owner, predicate)
    constructor(mq: FlowCollector<Any?>, c: CleanupHandler) : this(3, ThreadContextCollector(mq, null), c, ThreadContextUtils.readThreadState(c))

    override suspend fun emit(value: Any?) { when (kind) {
        // Kind 1 drops values while the predicate returns true; the first false sets
        // ClickState.active, and from then on every value passes unchecked.
        1 -> { val o = owner as ClickState; if (o.active) { (next as FlowCollector<Any?>).emit(value); return }; val block = state as suspend (Any?) -> Boolean; if (!block(value)) { o.active = true; (next as FlowCollector<Any?>).emit(value) }; }
        0 -> { val it = value
                val d = state as ValueRef
                // Kind 0 forwards a value only when it differs by equals from the last one
                // forwarded, or when nothing has been stored yet.
                if (d.value === UninitializedValue.marker || d.value != it) { d.value = it; (next as FlowCollector<Any?>).emit(it) } }
        // Kind 2 ignores the incoming value; each emission runs ChannelFlows.perform and forwards
        // its result.
        2 -> { val box = ChannelFlows.perform(owner as Database, true, state as LegacyInvalidator); (next as FlowCollector<Any?>).emit(box) }
        else -> FlowOperatorHelper.runInContext(owner as CleanupHandler, value, state, next as ThreadContextCollector) } }
}
