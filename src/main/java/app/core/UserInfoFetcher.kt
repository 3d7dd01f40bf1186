@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import com.torvenix.translation.common.data.network.NetworkRuntime
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

class UserInfoFetcher(
    private val params: Map<String, Any>,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion),
    Function1<Continuation<Any?>, Any?> {

    private var label: Int = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val completion = completion as Continuation<Any?>
        return UserInfoFetcher(params, completion) as Continuation<Unit>
    }

    override fun invoke(completion: Continuation<Any?>): Any? {
        return (create(completion) as UserInfoFetcher).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.throwOnFailure()
                val api = NetworkRuntime.userApiService()
                label = 1
                val obj = api.getUserInfoByNameOrTel(params, this)
                if (obj === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return obj
            }
            1 -> {
                result.throwOnFailure()
                return result.getOrNull()
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}
