/*
 * Three small converters share one class: a pass-through cast to byte[], a conversion from a raw
 * text block to a TextBlockResult, and a library-info loader that picks the remote or the local
 * version.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

public final class CaptionTrackConverter implements LibraryInfoLoader, ByteTransform, TextBlockConverter {
    @Override
    public Object apply(final Object result) {
        return (byte[]) result;
    }

    @Override
    public Object toCaptionTrack(final Object o) {
        final RawTextBlock block = (RawTextBlock) o;
        final List points = GeometryUtils.toPointList(block.boundingBox);
        String text;
        // Whenever isEmpty reports true, text becomes an empty string and the language falls back
        // to "und".
        if (StringChecks.isEmpty(block.text)) {
            text = "";
        }
        else {
            text = block.text;
        }
        final Rect bounds = GeometryUtils.boundingRect(points);
        String language;
        if (StringChecks.isEmpty(block.language)) {
            language = "und";
        }
        else {
            language = block.language;
        }
        // Each raw line is mapped through a LineConverter.
        final AbstractList lines = ListUtils.transform(Arrays.asList(block.lines), new LineConverter());
        final float angle = block.boundingBox.angle;
        return new TextBlockResult(text, bounds, points, language, lines);
    }

    @Override
    public LibraryInfo loadLibraryInfo(final Context context, final String moduleId, final VersionSource versions) {
        final LibraryInfo info = new LibraryInfo();
        info.remoteVersion = versions.getRemoteVersion(context, moduleId, true);
        // A nonzero remote version selects 1 and the local version is never queried; otherwise a
        // nonzero local version selects -1. Example: remote 0 and local 3 give selection -1; if
        // both are 0, selection keeps its default.
        if (info.remoteVersion != 0) {
            info.selection = 1;
        }
        else {
            info.localVersion = versions.getLocalVersion(context, moduleId);
            if (info.localVersion != 0) {
                info.selection = -1;
            }
        }
        return info;
    }
}
