/*
 * Parcelable pair of a string list and a name, written in a header-framed layout: an outer header
 * wraps numbered entries, with the list as entry 1 and the name as entry 2.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class StringListParcel extends ParcelableBase {
    public static final Parcelable.Creator<StringListParcel> CREATOR = new ParcelCreator(24);
    public final ArrayList items;
    public final String name;

    public StringListParcel(String name, ArrayList items) {
        this.items = items;
        this.name = name;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // writeHeader returns an offset that finishHeader needs afterward to close the outer
        // frame.
        int postHeaderOffset = ParcelWriter.writeHeader(dest, 20293);
        ArrayList arrayList = this.items;
        // A null list writes no entry 1 at all, rather than an empty entry.
        if (arrayList != null) {
            int postEntryOffset = ParcelWriter.writeHeader(dest, 1);
            dest.writeStringList(arrayList);
            ParcelWriter.finishHeader(dest, postEntryOffset);
        }
        // The name is written as entry 2 whether or not the list was present.
        ParcelWriter.writeString(dest, 2, this.name);
        ParcelWriter.finishHeader(dest, postHeaderOffset);
    }
}
