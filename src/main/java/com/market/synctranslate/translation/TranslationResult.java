/*
 * A mutable holder for one translated text region: the source text, its translation, its on-screen
 * Rect, a font size and a confidence score. Without constructor arguments it starts with empty
 * strings, an empty Rect, size 12 and confidence 0.
 */
package com.market.synctranslate.translation;

import android.graphics.Rect;

import app.core.StringFogDecoder;

/**
 * 翻译结果类
 */
public class TranslationResult {
    private String originalText = "";
    private String translatedText = "";
    private Rect bounds = new Rect();
    private int fontSize = 12;
    private float confidence = 0.0f;

    public TranslationResult() {}

    /**
     * The values are stored as given, with no null checks. The Rect reference is kept, so later
     * changes to the caller's Rect show here.
     */
    public TranslationResult(String originalText, String translatedText, Rect bounds, int fontSize, float confidence) {
        this.originalText = originalText;
        this.translatedText = translatedText;
        this.bounds = bounds;
        this.fontSize = fontSize;
        this.confidence = confidence;
    }

    // Getters
    public String getOriginalText() { return originalText; }
    public String getTranslatedText() { return translatedText; }
    /**
     * This returns the stored Rect itself, so changing it changes this result.
     */
    public Rect getBounds() { return bounds; }
    public int getFontSize() { return fontSize; }
    public float getConfidence() { return confidence; }

    // Setters
    public void setOriginalText(String originalText) { this.originalText = originalText; }
    public void setTranslatedText(String translatedText) { this.translatedText = translatedText; }
    public void setBounds(Rect bounds) { this.bounds = bounds; }
    public void setFontSize(int fontSize) { this.fontSize = fontSize; }
    public void setConfidence(float confidence) { this.confidence = confidence; }

    @Override
    public String toString() {
        // Decoded labels are joined with each field. The two texts are wrapped in single quotes,
        // and the result ends with a closing brace.
        return StringFogDecoder.stringFog.decrypt(new byte[]{},new byte[]{}) + originalText + "'" + StringFogDecoder.stringFog.decrypt(new byte[]{},new byte[]{})  + translatedText + "'" +
               StringFogDecoder.stringFog.decrypt(new byte[]{},new byte[]{}) + bounds + StringFogDecoder.stringFog.decrypt(new byte[]{},new byte[]{}) + fontSize +
               StringFogDecoder.stringFog.decrypt(new byte[]{},new byte[]{}) + confidence + '}';
    }
}
