package app.core

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** The guest side's coroutine scopes log a failed job and go on. */
class ErrorHandler private constructor() : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.w("ErrorHandler", "job failed", exception)
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorHandler()
    }
}
