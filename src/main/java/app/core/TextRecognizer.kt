package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.tasks.await
import com.google.mlkit.vision.text.TextRecognizer as MlKitTextRecognizer

/**
 * Reads the text lines of an image with ML Kit: the Latin recognizer, or for Chinese, Japanese
 * and Korean sources the recognizer of that script (which reads Latin text too). Each line becomes
 * one block to translate, with its box and slant.
 */
class TextRecognizer(context: Context) {
    /** The Latin-script client. */
    @JvmField
    var recognizer: MlKitTextRecognizer? = null

    /** The client of the last script-specific source language. */
    @JvmField
    var secondaryRecognizer: MlKitTextRecognizer? = null
    private var secondaryLanguage: LanguagePair? = null

    init {
        context.applicationContext
    }

    suspend fun recognize(bitmap: Bitmap, source: LanguagePair): List<ScreenTranslationTextResult> {
        val client = when (source) {
            LanguagePair.CHINESE, LanguagePair.JAPANESE, LanguagePair.KOREAN -> {
                if (secondaryLanguage != source) {
                    secondaryRecognizer?.close()
                    secondaryRecognizer = TextRecognition.getClient(
                        when (source) {
                            LanguagePair.CHINESE -> ChineseTextRecognizerOptions.Builder().build()
                            LanguagePair.JAPANESE -> JapaneseTextRecognizerOptions.Builder().build()
                            else -> KoreanTextRecognizerOptions.Builder().build()
                        }
                    )
                    secondaryLanguage = source
                }
                secondaryRecognizer!!
            }
            else -> recognizer ?: TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS).also { recognizer = it }
        }
        val text = client.process(InputImage.fromBitmap(bitmap, 0)).await()
        return text.textBlocks.flatMap { block -> block.lines }.mapNotNull { line ->
            val lineText = line.text.trim()
            if (lineText.isBlank()) return@mapNotNull null
            val corners = line.cornerPoints?.toList().orEmpty()
            ScreenTranslationTextResult(lineText, null, line.boundingBox ?: return@mapNotNull null, corners, angleOf(line.cornerPoints))
        }
    }

    private fun angleOf(points: Array<Point>?): Float {
        if (points == null || points.size < 2) return 0f
        val dx = points[1].x - points[0].x
        val dy = points[1].y - points[0].y
        if (dx == 0 && dy == 0) return 0f
        return Math.toDegrees(Math.atan2(dy.toDouble(), dx.toDouble())).toFloat()
    }
}
