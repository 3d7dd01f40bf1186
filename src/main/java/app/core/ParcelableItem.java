/*
 * A Parcelable record of a title, bounds, subtitle and two lists. CREATOR is a ParcelableCreator
 * built with 0, and writeToParcel writes the fields inside a header that ParcelWriter opens and
 * closes.
 */
package app.core;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableItem extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableItem> CREATOR = new ParcelableCreator(0);

    public final String title;
    public final Rect bounds;
    public final List tags;
    public final String subtitle;
    public final List items;

    public ParcelableItem(String title, Rect bounds, List tags, String subtitle, List items) {
        this.title = title;
        this.bounds = bounds;
        this.tags = tags;
        this.subtitle = subtitle;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is passed to finishObjectHeader after the last field, so
        // every field write must stay between the two calls.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Fields go out under ids 1 to 5 in declaration order, and both lists use the typed-list
        // writer.
        ParcelWriter.writeString(parcel, 1, this.title);
        ParcelWriter.writeParcelable(parcel, 2, this.bounds, flags);
        ParcelWriter.writeTypedList(3, parcel, this.tags);
        ParcelWriter.writeString(parcel, 4, this.subtitle);
        ParcelWriter.writeTypedList(5, parcel, this.items);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
