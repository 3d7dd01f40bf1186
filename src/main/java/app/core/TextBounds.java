package app.core;

import android.graphics.Rect;

/** A text box that OCR found: its text and where it stands. */
public final class TextBounds {

    public final String name;
    public final Rect bounds;

    public TextBounds(String name, Rect bounds) {
        this.name = name;
        this.bounds = bounds;
    }
}
