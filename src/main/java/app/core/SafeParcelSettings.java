/*
 * Parcelable settings of three ints and two booleans, written as five tagged four-byte fields
 * between an opening and a closing call, and rebuilt through CREATOR.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelSettings extends j0 {
    public static final android.os.Parcelable.Creator<SafeParcelSettings> CREATOR = new ParcelableCreator(7);
    public final int mode;

    public final boolean enabled;

    public final boolean active;
    public final int count;
    public final int limit;

    /**
     * The argument order here differs from the written order: count and limit come before the
     * booleans, while the parcel holds mode, enabled, active, count, limit as fields 1 to 5.
     */
    public SafeParcelSettings(int mode, int count, int limit, boolean enabled, boolean active) {
        this.mode = mode;
        this.enabled = enabled;
        this.active = active;
        this.count = count;
        this.limit = limit;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int b) {
        // The value returned here has to be handed to D01.f once every field has been written.
        int header = D01.e(parcel, 20293);
        D01.g(parcel, 1, 4);
        parcel.writeInt(this.mode);
        D01.g(parcel, 2, 4);
        // Booleans are written as int 1 or 0, so each one takes the same four bytes as the int
        // fields.
        parcel.writeInt(this.enabled ? 1 : 0);
        D01.g(parcel, 3, 4);
        parcel.writeInt(this.active ? 1 : 0);
        D01.g(parcel, 4, 4);
        parcel.writeInt(this.count);
        D01.g(parcel, 5, 4);
        parcel.writeInt(this.limit);
        D01.f(parcel, header);
    }
}
