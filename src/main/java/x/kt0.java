/*
 * A Parcelable carrying an int and two object fields, written in field order under the numbered
 * ids 1 to 3. Its CREATOR is a ParcelCreator built with 25.
 */
package x;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.ParcelCreator;

public final class kt0 extends j0 {
    public static final Parcelable.Creator<kt0> CREATOR = new ParcelCreator(25);

    public final int a;
    public final Ze b;
    public final rt0 c;

    public kt0(int a, Ze b, rt0 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value from D01.e is kept and passed to D01.f after the last field, so all three
        // fields are written between these two calls.
        int header = D01.e(parcel, 20293);
        D01.g(parcel, 1, 4);
        parcel.writeInt(this.a);
        D01.a(parcel, 2, this.b, i);
        D01.a(parcel, 3, this.c, i);
        D01.f(parcel, header);
    }
}
