package app.core

import android.graphics.RectF

/** One translated block as the preview draws it: its box on screen, its text and its slant. */
class TranslationBlock(@JvmField val rect: RectF, @JvmField val text: String, @JvmField val angle: Float)
