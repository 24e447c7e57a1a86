/*
 * Binder stub for a sign-in callbacks interface. onTransact reads each transaction's parcelables
 * in a fixed order and, for every code it knows, writes a reply with no exception. Transaction 8
 * needs this object to be a SignInCallbacksImpl, and its response is posted to that
 * implementation's handler. Unknown codes return false and leave the reply untouched.
 */
package com.walletconnect;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Only transaction 8 is dispatched; the other known codes are read and acknowledged
    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i != 3) {
            if (i == 4 || i == 6) {
                Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                ParcelUtils.finish(parcel);
            } else if (i == 7) {
                Status status2 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                // Parcelables are read in the order the sender wrote them: the Status first, then
                // the account.
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelUtils.readParcelable(parcel, GoogleSignInAccount.CREATOR);
                ParcelUtils.finish(parcel);
            } else if (i != 8) {
                if (i != 9) {
                    // Codes other than 3, 4, 6, 7, 8 and 9 are rejected with false, and no reply
                    // is written.
                    return false;
                }
                ResultRecord resultRecord = (ResultRecord) ParcelUtils.readParcelable(parcel, ResultRecord.CREATOR);
                ParcelUtils.finish(parcel);
            } else {
                StatusResponse statusResponse = (StatusResponse) ParcelUtils.readParcelable(parcel, StatusResponse.CREATOR);
                ParcelUtils.finish(parcel);
                // The cast assumes this stub is a SignInCallbacksImpl; any other subclass fails
                // here with a ClassCastException.
                SignInCallbacksImpl signInCallbacksImpl = (SignInCallbacksImpl) this;
                DeliverResultTask deliverResultTask = new DeliverResultTask(1, signInCallbacksImpl, statusResponse);
                // Delivery is posted to the handler, so the result is processed on the handler's
                // thread and not on the binder thread.
                signInCallbacksImpl.handler.post(deliverResultTask);
            }
            parcel2.writeNoException();
            return true;
        }
        // Code 3 carries two parcelables, read in order: account resolution first, then account
        // access.
        ResolveAccountResponse resolveAccountResponse = (ResolveAccountResponse) ParcelUtils.readParcelable(parcel, ResolveAccountResponse.CREATOR);
        AccountAccessResponse accountAccessResponse = (AccountAccessResponse) ParcelUtils.readParcelable(parcel, AccountAccessResponse.CREATOR);
        ParcelUtils.finish(parcel);
        parcel2.writeNoException();
        return true;
    }
}
