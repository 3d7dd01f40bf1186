package app.core

import android.content.Intent

/** The user's screen-capture consent: the result code and data of MediaProjection's consent screen. */
data class CaptureResult(@JvmField val resultCode: Int, @JvmField val data: Intent)
