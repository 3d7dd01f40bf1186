/*
 * Stand-in for ML Kit's KoreanTextRecognizerOptions (com.google.mlkit:text-recognition-korean): reads
 * Korean script with Tesseract's "kor" model where it is installed, and Latin text besides.
 */
package com.google.mlkit.vision.text.korean;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class KoreanTextRecognizerOptions implements TextRecognizerOptionsInterface {
    private KoreanTextRecognizerOptions() {
    }

    @Override
    public String[] getTesseractModels() {
        return new String[]{"kor", "eng"};
    }

    public static class Builder {
        public KoreanTextRecognizerOptions build() {
            return new KoreanTextRecognizerOptions();
        }
    }
}
