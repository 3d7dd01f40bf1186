package app.core

import android.graphics.Bitmap
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import kotlinx.coroutines.tasks.await

/**
 * Names the language of the text in an image, on the device: ML Kit reads the text (with the
 * Chinese recognizer, which reads Latin text too) and ML Kit's language identification names it.
 * Answers a BCP-47 tag, "und" when it can't tell, null when the image has no text.
 */
class ImageLanguageDetector {

    suspend fun detect(bitmap: Bitmap): String? {
        val recognizer = TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())
        val text = try {
            recognizer.process(InputImage.fromBitmap(bitmap, 0)).await().text
        } finally {
            recognizer.close()
        }
        if (text.isBlank()) return null
        val identifier = LanguageIdentification.getClient()
        return try {
            identifier.identifyLanguage(text).await()
        } finally {
            identifier.close()
        }
    }
}
