/*
 * Turns Retrofit's callback-based Call into suspending functions. Each function enqueues the call
 * and resumes with the body on HTTP 200, or with a RuntimeException naming the code otherwise, and
 * it passes transport failures through. Cancelling the waiting coroutine cancels the underlying
 * call. launchException throws its error only after a real suspension and redispatch.
 */
package app.core

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import com.torvenix.translation.common.data.network.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 扩展整合协程化处理逻辑
 */
suspend fun <Type : ApiResponse<Any>> Call<Type>.await(): Type {
    return suspendCancellableCoroutine { cancellableContinuation ->
        cancellableContinuation.invokeOnCancellation {
            cancel()
        }
        enqueue(object : Callback<Type> {
            override fun onResponse(call: Call<Type>, response: Response<Type>) {
                // Only an exact 200 counts as success, so other 2xx codes such as 204 fail with
                // "response 204".
                if (response.code() == 200) {
                    response.body()?.run {
                        cancellableContinuation.resume(this)
                    } ?: cancellableContinuation.resumeWithException(NullPointerException("response ${response.code()} body is null"))
                } else {
                    cancellableContinuation.resumeWithException(RuntimeException("response ${response.code()}"))
                }
            }

            override fun onFailure(call: Call<Type>, t: Throwable) {
                cancellableContinuation.resumeWithException(t)
            }
        })
    }
}

/**
 * Unlike await, this accepts any body type and resumes with the body asserted non-null.
 */
suspend fun <Type : Any> Call<Type>.awaits(): Type {
    return suspendCancellableCoroutine { cancellableContinuation ->
        cancellableContinuation.invokeOnCancellation {
            cancel()
        }
        enqueue(object : Callback<Type> {
            override fun onResponse(call: Call<Type>, response: Response<Type>) {
                when (val code = response.code()) {
                    200 -> {
                        cancellableContinuation.resume(response.body()!!)
                    }

                    else -> {
                        cancellableContinuation.resumeWithException(RuntimeException("response $code"))
                    }
                }
            }

            override fun onFailure(call: Call<Type>, t: Throwable) {
                cancellableContinuation.resumeWithException(t)
            }
        })
    }
}

/**
 * 先挂起，再在 Dispatchers.Default 上以该异常恢复当前协程
 */
suspend fun launchException(e: Throwable): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(e)
        })
        // Returning this marker makes the caller truly suspend, and the exception is thrown only
        // when the dispatched Runnable resumes it.
        COROUTINE_SUSPENDED
    }
}
