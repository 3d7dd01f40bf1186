/*
 * Stand-in for ML Kit's TextRecognizerOptionsInterface: what a recognizer is built from. Here
 * each options class names the Tesseract models that read its script (see TesseractEngine).
 */
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
    /** Tesseract language models for this script, best first, e.g. {"chi_sim", "eng"}. */
    String[] getTesseractModels();
}
