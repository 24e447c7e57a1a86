/*
 * Converts ConnectOptions to and from a Parcel using tagged fields. writeToParcel opens an object
 * header, writes each field under its own numeric ID, then finishes the header. createFromParcel
 * reads field headers until the recorded end and dispatches on the ID, so the IDs, not the write
 * order, decide which field gets a value. Fields absent from the parcel keep the defaults set
 * before the loop: zero, false, null, an empty Bundle, and ConnectOptions.EMPTY_SCOPES and
 * EMPTY_FEATURES. Unknown IDs go to ParcelReader.skipUnknownField.
 */
package com.walletconnect;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ConnectOptionsCreator implements Parcelable.Creator {
    public static void writeToParcel(ConnectOptions connectOptions, Parcel parcel, int i) {
        // The position returned here must be passed to finishObjectHeader at the end.
        int beginObjectHeader = CursorUtils.beginObjectHeader(parcel, 20293);
        CursorUtils.writeInt(parcel, 1, connectOptions.versionCode);
        CursorUtils.writeInt(parcel, 2, connectOptions.pid);
        CursorUtils.writeInt(parcel, 3, connectOptions.serviceId);
        CursorUtils.writeString(parcel, 4, connectOptions.packageName);
        CursorUtils.writeIBinder(parcel, 5, connectOptions.binder);
        CursorUtils.writeTypedArray(parcel, 6, connectOptions.scopes, i);
        CursorUtils.writeBundle(parcel, 7, connectOptions.extras);
        CursorUtils.writeParcelable(parcel, 8, connectOptions.account, i);
        // No field is written under ID 9; IDs 10 and 11 carry the two feature arrays.
        CursorUtils.writeTypedArray(parcel, 10, connectOptions.features, i);
        CursorUtils.writeTypedArray(parcel, 11, connectOptions.featuresExtra, i);
        CursorUtils.writeBoolean(parcel, 12, connectOptions.flagA);
        CursorUtils.writeInt(parcel, 13, connectOptions.sessionId);
        CursorUtils.writeBoolean(parcel, 14, connectOptions.flagB);
        CursorUtils.writeString(parcel, 15, connectOptions.sessionName);
        CursorUtils.finishObjectHeader(parcel, beginObjectHeader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value acts as the end position of this object's data and bounds the loop
        // below.
        int readHeader = ParcelReader.readHeader(parcel);
        Scope[] scopes = ConnectOptions.EMPTY_SCOPES;
        Bundle bundle = new Bundle();
        Feature[] features = ConnectOptions.EMPTY_FEATURES;
        // Both feature arrays start as the same default array and are replaced only if their IDs
        // appear.
        Feature[] featuresExtra = features;
        int versionCode = 0;
        int pid = 0;
        int serviceId = 0;
        boolean flagA = false;
        int sessionId = 0;
        boolean flagB = false;
        String packageName = null;
        IBinder binder = null;
        Account account = null;
        String sessionName = null;
        // Each pass reads one field header int. The char cast keeps its low 16 bits as the field
        // ID, while the full int goes to the ParcelReader call.
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    pid = ParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    serviceId = ParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    packageName = ParcelReader.readString(parcel, readInt);
                    break;
                case 5:
                    binder = ParcelReader.readIBinder(parcel, readInt);
                    break;
                case 6:
                    scopes = ParcelReader.readTypedArray(parcel, readInt, Scope.CREATOR);
                    break;
                case 7:
                    bundle = ParcelReader.readBundle(parcel, readInt);
                    break;
                case 8:
                    account = ParcelReader.readParcelable(parcel, readInt, Account.CREATOR);
                    break;
                // '\n', '\f' and '\r' are IDs 10, 12 and 13 written as char literals.
                case '\n':
                    features = ParcelReader.readTypedArray(parcel, readInt, Feature.CREATOR);
                    break;
                case 11:
                    featuresExtra = ParcelReader.readTypedArray(parcel, readInt, Feature.CREATOR);
                    break;
                case '\f':
                    flagA = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\r':
                    sessionId = ParcelReader.readInt(parcel, readInt);
                    break;
                case 14:
                    flagB = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 15:
                    sessionName = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.finishHeader(parcel, readHeader);
        // The constructor receives the values in field-ID order, from 1 to 15.
        return new ConnectOptions(versionCode, pid, serviceId, packageName, binder, scopes, bundle, account, features, featuresExtra, flagA, sessionId, flagB, sessionName);
    }

    @Override
    public final Object[] newArray(int i) {
        // Used when a Parcel reads an array of ConnectOptions; the new array's entries start as
        // null.
        return new ConnectOptions[i];
    }
}
