/*
 * Collects the send-SMS state flow of the activity's view model with a SendSmsStateCollector bound
 * to that activity. Label drives a small state machine. State 0 starts collecting, state 1 handles
 * resumption, and any other value is an error. The invoke method builds a fresh instance, starts
 * it, and reports the call as suspended regardless of what the body returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import com.torvenix.translation.common.feature.ui.UpdateTelStepTwoActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

class TelUpdateStepTwoTask(
    private val activity: UpdateTelStepTwoActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val completion = completion as Continuation<Any?>
        return TelUpdateStepTwoTask(activity, completion) as Continuation<Unit>
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        (create(scope, completion) as TelUpdateStepTwoTask).invokeSuspend(Result.success(Unit))
        return COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.throwOnFailure()
                val flow = activity.getViewModel().getSendSmsState()
                val collector = SendSmsStateCollector(activity, 0)
                // The label is advanced before collect, so a later resume enters state 1 instead
                // of restarting the collection.
                label = 1
                flow.collect(collector, this)
                return COROUTINE_SUSPENDED
            }
            1 -> {
                result.throwOnFailure()
                // The collect call is treated as never returning normally. A resume without an
                // exception therefore ends here.
                throw KotlinNothingValueException()
            }
            else -> {
                // This is reached only if the label holds a value other than 0 or 1.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}
