/*
 * The password made for an account that a one-key or SMS-code sign-in created without one: eight
 * digits drawn from a secure random source (the callers name it a timestamp).
 */
package app.core

import java.security.SecureRandom

object StringResolver {
    private val random = SecureRandom()

    @JvmStatic
    fun resolve(): String = (1..8).map { random.nextInt(10) }.joinToString("")
}
