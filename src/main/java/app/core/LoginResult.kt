/*
 * The outcome of one LoginWorker run: logged in, a request that failed, or nothing to log in with.
 */
package app.core

enum class LoginResult {
    Success,
    Failure,
    NoCredential,
}
