/* Joins a base URL and a relative path with exactly one '/' between them. */
package app.core

object UrlUtils {
    @JvmStatic
    fun join(base: String, path: String): String =
        if (base.isEmpty()) path else base.trimEnd('/') + "/" + path.trimStart('/')
}
