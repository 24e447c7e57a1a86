/*
 * Carries an account's status, id, email and four arrays across a Parcel. writeToParcel frames
 * them in a header-delimited object whose fields are tagged 2 through 8, and reading them back is
 * left to CREATOR.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class CredentialsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CredentialsParcel> CREATOR = new CredentialsParcelCreator();
    public SevenStringParcel status;
    public String accountId;
    public String email;
    public IntStringParcelable[] items;
    public AccountEntry[] entries;
    public String[] scopes;
    public ScopeEntry[] keys;

    /**
     * Leaves every field null until it is assigned.
     */
    public CredentialsParcel() {
    }

    public CredentialsParcel(SevenStringParcel sevenStringParcel, String accountId, String email, IntStringParcelable[] items, AccountEntry[] entries, String[] scopes, ScopeEntry[] keys) {
        this.status = sevenStringParcel;
        this.accountId = accountId;
        this.email = email;
        this.items = items;
        this.entries = entries;
        this.scopes = scopes;
        this.keys = keys;
    }

    @Override // com.walletconnect.AbstractSafeParcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be passed back to finishObjectHeader once every field is
        // written, so all field writes belong between these two calls; 20293 is passed as given.
        int headerPosition = CursorUtils.beginObjectHeader(parcel, 20293);
        // Field ids 2 to 8 identify each value in the parcel, and renumbering them changes the
        // layout that a reader expects.
        CursorUtils.writeParcelable(parcel, 2, this.status, i);
        CursorUtils.writeString(parcel, 3, this.accountId);
        CursorUtils.writeString(parcel, 4, this.email);
        CursorUtils.writeTypedArray(parcel, 5, this.items, i);
        CursorUtils.writeTypedArray(parcel, 6, this.entries, i);
        CursorUtils.writeStringArray(parcel, 7, this.scopes);
        CursorUtils.writeTypedArray(parcel, 8, this.keys, i);
        CursorUtils.finishObjectHeader(parcel, headerPosition);
    }
}
