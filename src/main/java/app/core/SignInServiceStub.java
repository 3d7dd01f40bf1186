/*
 * Dispatches incoming binder transactions by code. Each handled code reads that code's objects
 * from the data parcel and passes it to checkParcelEnd, then writes a no-exception reply. Only
 * code 8 acts on what it reads: it posts the response to the implementation's handler, so the work
 * runs on that handler's thread rather than the binder thread.
 */
package app.core;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInServiceStub extends AbstractBinderStub {
    public SignInServiceStub(String str, int i) {
        super(str, i);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 3: {
                // Codes 3, 4, 6, 7 and 9 read their payload but use none of it, so these calls do
                // nothing beyond consuming the parcel and replying.
                ParcelUtils.readParcelable(parcel, Metadata.CREATOR);
                ParcelUtils.readParcelable(parcel, AuthRequestInfo.CREATOR);
                ParcelUtils.checkParcelEnd(parcel);
                break;
            }
            case 4: {
                Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                ParcelUtils.checkParcelEnd(parcel);
                break;
            }
            case 6: {
                Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                ParcelUtils.checkParcelEnd(parcel);
                break;
            }
            case 7: {
                Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelUtils.readParcelable(parcel, GoogleSignInAccount.CREATOR);
                ParcelUtils.checkParcelEnd(parcel);
                break;
            }
            case 8: {
                ParcelableResponse parcelableResponse = (ParcelableResponse) ParcelUtils.readParcelable(parcel, ParcelableResponse.CREATOR);
                ParcelUtils.checkParcelEnd(parcel);
                // Requires this stub to be a SignInServiceImpl. Any other subclass throws
                // ClassCastException on code 8.
                SignInServiceImpl signInServiceImpl = (SignInServiceImpl) this;
                // Wraps the response in a DispatchRunnable together with the code 12.
                DispatchRunnable runnable = new DispatchRunnable(signInServiceImpl, 12, parcelableResponse);
                signInServiceImpl.handler.post(runnable);
                break;
            }
            case 9: {
                StringListParcel stringListParcel = (StringListParcel) ParcelUtils.readParcelable(parcel, StringListParcel.CREATOR);
                ParcelUtils.checkParcelEnd(parcel);
                break;
            }
            default:
                // Unknown codes return false and write nothing to the reply.
                return false;
        }
        parcel2.writeNoException();
        return true;
    }
}
