/*
 * The app's API exception: a server or client message (errorMessage) and its business code (code).
 */
package app.core

class ApiException(@JvmField val errorMessage: String, @JvmField val code: Int) : Exception(errorMessage)
