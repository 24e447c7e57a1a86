/*
 * Client-side Binder proxy for the IAccountAccessor interface: getAccount writes the interface
 * token, sends transaction code 2 and reads the Account parcelable back from the reply.
 */
package com.walletconnect;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AccountAccessorProxy extends RemoteProxy implements IAccountAccessor {
    public AccountAccessorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
    }

    @Override // com.walletconnect.IAccountAccessor
    public final Account getAccount() throws RemoteException {
        // The reply is read completely before it is recycled, because a recycled Parcel must not
        // be touched again.
        Parcel parcel = transactAndReadException(obtainAndWriteInterfaceToken(), 2);
        Account account = (Account) ParcelHelper.createParcelable(parcel, Account.CREATOR);
        parcel.recycle();
        return account;
    }
}
