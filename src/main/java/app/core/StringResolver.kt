/*
 * The password made for an account that a one-key or SMS-code sign-in created without one: the
 * last eight digits of the current time in milliseconds (the callers name it a timestamp).
 */
package app.core

object StringResolver {
    @JvmStatic
    fun resolve(): String = System.currentTimeMillis().toString().takeLast(8)
}
