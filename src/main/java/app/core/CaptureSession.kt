package app.core

import android.content.Intent

/**
 * The screen-capture grant held in memory for this process: [result] is the consent handed over by
 * the capture-request screen, [request] the consent screen's intent while it is being asked. A new
 * process starts without a grant (MediaProjection consents don't survive the process).
 */
object CaptureSession {
    @JvmField
    var result: CaptureResult? = null

    @JvmField
    var request: Intent? = null
}
