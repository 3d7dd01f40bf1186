/*
 * The app's API exception: a server or client message (a) and its business code (b).
 */
package app.core

class N3(@JvmField val a: String, @JvmField val b: Int) : Exception(a)
