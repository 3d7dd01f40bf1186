/*
 * Carries a version code, an Account, a session id and a GoogleSignInAccount across a Parcel.
 * writeToParcel writes them as four numbered fields inside one object header.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInResult extends ParcelableBase {
    public static final Parcelable.Creator<SignInResult> CREATOR = new ParcelCreator(27);
    public final int versionCode;
    public final Account account;

    public final int sessionId;

    public final GoogleSignInAccount signInAccount;

    public SignInResult(int i, Account account, int i2, GoogleSignInAccount googleSignInAccount) {
        this.versionCode = i;
        this.account = account;
        this.sessionId = i2;
        this.signInAccount = googleSignInAccount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here marks the header and must be passed to finishObjectHeader after
        // every field is written.
        int e = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field 1 is declared with a 4-byte size, which matches the single writeInt that follows;
        // field 3 does the same for sessionId.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        // Fields 2 and 4 receive the same flags argument that this method was given.
        ParcelWriter.writeParcelable(parcel, 2, this.account, i);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.sessionId);
        ParcelWriter.writeParcelable(parcel, 4, this.signInAccount, i);
        ParcelWriter.finishObjectHeader(parcel, e);
    }
}
