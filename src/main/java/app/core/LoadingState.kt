package app.core

/** Whether the home has found an app update that it is handling. */
object LoadingState {
    @JvmField
    var isLoading: Boolean = false
}
