/*
 * Receives binder callbacks and dispatches them by transaction code: codes 1 and 2 unpack a status
 * and a response and forward them to onQueryResult or onInstallResult, codes 3 and 4 are read and
 * then rejected, and any other code is reported as unhandled.
 */
package com.walletconnect;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class ModuleInstallCallbacksStub extends BinderStub implements ModuleInstallCallbacks {
    public ModuleInstallCallbacksStub() {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
            ModuleQueryResponse queryResponse = (ModuleQueryResponse) ParcelHelper.readParcelable(parcel, ModuleQueryResponse.CREATOR);
            // Each branch reads its parcelables in the order the sender wrote them, status first,
            // before finishing the read.
            ParcelHelper.finishReading(parcel);
            onQueryResult(status, queryResponse);
        } else if (code == 2) {
            Status status2 = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
            ModuleInstallResponse installResponse = (ModuleInstallResponse) ParcelHelper.readParcelable(parcel, ModuleInstallResponse.CREATOR);
            ParcelHelper.finishReading(parcel);
            onInstallResult(status2, installResponse);
        } else {
            if (code != 3) {
                if (code == 4) {
                    Status status3 = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                    ParcelHelper.finishReading(parcel);
                    // Codes 3 and 4 consume their arguments but throw
                    // UnsupportedOperationException instead of returning.
                    throw new UnsupportedOperationException();
                }
                // Returning false from onTransact signals that the code was not handled.
                return false;
            }
            Status status4 = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
            ModuleIntentResponse intentResponse = (ModuleIntentResponse) ParcelHelper.readParcelable(parcel, ModuleIntentResponse.CREATOR);
            ParcelHelper.finishReading(parcel);
            throw new UnsupportedOperationException();
        }
        return true;
    }
}
