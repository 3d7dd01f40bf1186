/* The state of one language's pack or model: installed, downloading, failed, or not installed. */
package app.core

enum class PackStatus {
    INSTALLED,
    DOWNLOADING,
    FAILED,
    NOT_INSTALLED
}
