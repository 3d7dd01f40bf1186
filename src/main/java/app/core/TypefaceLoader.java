/*
 * Loads a typeface from an asset path and returns the outcome.
 */
package app.core;

import android.content.res.AssetManager;

public interface TypefaceLoader {
    TypefaceResult loadTypeface(AssetManager assets, String path);
}
