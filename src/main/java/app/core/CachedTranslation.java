package app.core;

import android.graphics.Rect;

/** A translation the sync translator keeps: the normalised text, where it stood, its translation. */
public final class CachedTranslation {

    public final String name;
    public final Rect translation;
    public final String description;

    public CachedTranslation(String name, Rect translation, String description) {
        this.name = name;
        this.translation = translation;
        this.description = description;
    }
}
