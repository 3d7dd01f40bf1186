/*
 * An immutable parcelable holding items, a start and an end point, a label, a scale, a tag and an
 * enabled flag. writeToParcel writes each value under its own field number, from 2 to 8, inside
 * one object header. The reader behind CREATOR must use the same numbers and types.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class TransitParcelable extends ParcelableBase {
    public static final Parcelable.Creator<TransitParcelable> CREATOR = new ParcelableCreator(
            18);

    public final String label;
    public final float scale;
    public final boolean enabled;
    public final TransitPoint endPoint;
    public final TransitItem[] items;
    public final String tag;
    public final TransitPoint startPoint;

    /**
     * The origin argument is stored as endPoint and text as tag.
     */
    public TransitParcelable(final TransitItem[] items, final TransitPoint startPoint, final TransitPoint origin, final String label, final float scale, final String text, final boolean enabled) {
        this.items = items;
        this.startPoint = startPoint;
        this.endPoint = origin;
        this.label = label;
        this.scale = scale;
        this.tag = text;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // endHeader closes the object using the position that beginHeader returns here.
        final int beginObjectHeader = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeTypedArray(dest, 2, this.items, flags);
        ParcelWriter.writeParcelable(dest, 3, this.startPoint, flags);
        ParcelWriter.writeParcelable(dest, 4, this.endPoint, flags);
        ParcelWriter.writeString(dest, 5, this.label);
        // The float is written raw, after a header for field 6 with length 4, which matches its
        // four bytes.
        ParcelWriter.writeFieldHeader(dest, 6, 4);
        dest.writeFloat(this.scale);
        ParcelWriter.writeString(dest, 7, this.tag);
        ParcelWriter.writeFieldHeader(dest, 8, 4);
        // The boolean travels as the int 1 or 0 after its own length-4 header.
        dest.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.endHeader(dest, beginObjectHeader);
    }
}
