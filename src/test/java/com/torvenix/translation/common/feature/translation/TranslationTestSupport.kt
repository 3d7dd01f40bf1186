package com.torvenix.translation.common.feature.translation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/* What the translation tests share: running the main looper a while, an image with text on it. */

/** Runs the main looper for [millis] (the services post their results to it from other threads). */
internal fun idle(millis: Long = 200) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** A white image with [lines] drawn in black, large enough for the recogniser to read. */
internal fun imageWithText(vararg lines: String): Bitmap {
    val bitmap = Bitmap.createBitmap(640, 100 + 90 * lines.size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = 52f
    }
    lines.forEachIndexed { i, line -> canvas.drawText(line, 30f, 90f + 90f * i, paint) }
    return bitmap
}
