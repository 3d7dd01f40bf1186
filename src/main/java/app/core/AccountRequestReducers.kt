/*
 * The state reducers that the account screens hand to launchApiRequest. Each
 * name stands for a set of merged lambdas told apart by a number; every onLoading reducer turns the
 * state into Loading, every onSuccess reducer into Success(data), and every onError reducer into the
 * Error it receives. The numbers are kept for the call sites and change nothing.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiRequestUiState

/** The request state that the account screens keep: Idle, Loading, Success(data) or Error. */
typealias AccountRequestState = ApiRequestUiState<Any?>

/** onLoading: the state becomes Loading. */
open class LoadingReducer(@JvmField val kind: Int) : (AccountRequestState) -> AccountRequestState {
    override fun invoke(state: AccountRequestState): AccountRequestState = ApiRequestUiState.Loading
}

/** onSuccess / onError: the state becomes Success(data), or the Error that was reported. */
open class ResultReducer(@JvmField val kind: Int) : (AccountRequestState, Any?) -> AccountRequestState {
    override fun invoke(state: AccountRequestState, result: Any?): AccountRequestState =
        result as? ApiRequestUiState.Error ?: ApiRequestUiState.Success(result ?: Unit)
}

class RequestStartHandler(kind: Int) : LoadingReducer(kind)
class RequestCallbacks(kind: Int) : LoadingReducer(kind)
class RequestHook(kind: Int) : LoadingReducer(kind)
class UiCallback(kind: Int) : LoadingReducer(kind)

class RequestResultHandler(kind: Int) : ResultReducer(kind)
class ResponseCallbacks(kind: Int) : ResultReducer(kind)
class ResultHandler(kind: Int) : ResultReducer(kind)
class ResponseCallback(kind: Int) : ResultReducer(kind)
