/*
 * One saved login: the account name or phone, its password (may be empty) and extra values such as
 * "token" and "userId".
 */
package app.core

data class LoginAccount(
    val accountNumber: String,
    val password: String,
    val extras: Map<String, String> = emptyMap(),
)
