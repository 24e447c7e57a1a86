/*
 * Parcelable value object for a collection of Nft items, tied to an id, a user id, a wallet id and
 * a display name, with a hidden flag and an item type. equals, hashCode and toString cover all
 * seven fields. writeToParcel and the creator must keep the same field order. displayName and
 * isHidden are the only mutable fields, and changing either one alters equals and hashCode.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class WalletCollectionModel implements Parcelable {
    public final String collectionId;
    public final String ownerUserId;
    public final String walletAddress;

    /**
     * These fields are mutable yet part of equals and hashCode, so changing them while the model
     * sits in a hash-based collection breaks lookups.
     */
    public String displayName;
    public boolean isHidden;
    public final List<Nft> nfts;

    public final int itemType;


    public static final Parcelable.Creator<WalletCollectionModel> CREATOR = new WalletCollectionModelCreator();


    /**
     * Placeholder model with empty strings, no nfts and itemType -1, built through the int
     * constructor.
     */
    public WalletCollectionModel() {
        this(0);
    }

    public WalletCollectionModel(int i) {
        this("", "", "", "", false, EmptyList.INSTANCE, -1);
    }

    /**
     * Each non-null check throws with the Kotlin parameter name, for example "id" for
     * collectionId.
     */
    public WalletCollectionModel(String str, String str2, String str3, String str4, boolean z, List<Nft> list, int i) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(str2, "userId");
        Intrinsics.checkNotNullParameter(str3, "walletId");
        Intrinsics.checkNotNullParameter(str4, "name");
        Intrinsics.checkNotNullParameter(list, "nfts");
        this.collectionId = str;
        this.ownerUserId = str2;
        this.walletAddress = str3;
        this.displayName = str4;
        this.isHidden = z;
        this.nfts = list;
        this.itemType = i;
    }

    /**
     * Bits of i2 choose which fields come from the model: 1, 2, 4 and 8 for the four strings, 16
     * for isHidden, and 32 and 64 for nfts and itemType. When 32 or 64 is clear, the passed list
     * or i is used instead. Example: i2 = 127 gives a field-for-field copy, and list and i are
     * ignored.
     */
    public static WalletCollectionModel copy(WalletCollectionModel walletCollectionModel, List list, int i, int i2) {
        boolean z;
        String str, str2, str3;
        String str4;
        if ((i2 & 1) != 0) {
            str = walletCollectionModel.collectionId;
        } else {
            str = null;
        }
        if ((i2 & 2) != 0) {
            str2 = walletCollectionModel.ownerUserId;
        } else {
            str2 = null;
        }
        if ((i2 & 4) != 0) {
            str3 = walletCollectionModel.walletAddress;
        } else {
            str3 = null;
        }
        if ((i2 & 8) != 0) {
            str4 = walletCollectionModel.displayName;
        } else {
            str4 = null;
        }
        if ((i2 & 16) != 0) {
            z = walletCollectionModel.isHidden;
        } else {
            z = false;
        }
        if ((i2 & 32) != 0) {
            list = walletCollectionModel.nfts;
        }
        if ((i2 & 64) != 0) {
            i = walletCollectionModel.itemType;
        }
        Objects.requireNonNull(walletCollectionModel);
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(str2, "userId");
        Intrinsics.checkNotNullParameter(str3, "walletId");
        Intrinsics.checkNotNullParameter(str4, "name");
        Intrinsics.checkNotNullParameter(list, "nfts");
        return new WalletCollectionModel(str, str2, str3, str4, z, list, i);
    }

    /**
     * 0 means the parcel carries no file descriptors or other special objects.
     */
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        boolean z;
        boolean z3;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WalletCollectionModel)) {
            return false;
        }
        WalletCollectionModel walletCollectionModel = (WalletCollectionModel) obj;
        String str = walletCollectionModel.collectionId;
        // Strings and the nfts list are compared with null-safe equals, so two lists with equal
        // Nft elements match.
        if (!Intrinsics.areEqual(this.collectionId, str) || !Intrinsics.areEqual(this.ownerUserId, walletCollectionModel.ownerUserId) || !Intrinsics.areEqual(this.walletAddress, walletCollectionModel.walletAddress) || !Intrinsics.areEqual(this.displayName, walletCollectionModel.displayName)) {
            return false;
        }
        boolean z6 = this.isHidden;
        if (z6 != walletCollectionModel.isHidden) {
            z = true;
        } else {
            z = false;
        }
        if (z || !Intrinsics.areEqual(this.nfts, walletCollectionModel.nfts)) {
            return false;
        }
        int i = this.itemType;
        int i2 = walletCollectionModel.itemType;
        if (i != i2) {
            z3 = true;
        } else {
            z3 = false;
        }
        if (z3) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31 through HashUtils.mixHash,
        // adding 1 for a hidden model and itemType last, so it covers the same fields as equals.
        int a = HashUtils.mixHash(this.displayName, HashUtils.mixHash(this.walletAddress, HashUtils.mixHash(this.ownerUserId, this.collectionId.hashCode() * 31, 31), 31), 31);
        boolean z = this.isHidden;
        return Integer.hashCode(this.itemType) + HashUtils.mixHash(this.nfts, (a + (z ? 1 : 0)) * 31, 31);
    }

    public final String toString() {
        String str = this.displayName;
        boolean z = this.isHidden;
        StringBuilder sb = new StringBuilder("WalletCollectionModel(id=");
        sb.append(this.collectionId);
        sb.append(", userId=");
        sb.append(this.ownerUserId);
        sb.append(", walletId=");
        sb.append(this.walletAddress).append(", name=").append(str).append(", isHidden=");
        sb.append(z);
        sb.append(", nfts=");
        sb.append(this.nfts);
        sb.append(", itemType=");
        return sb.append(this.itemType).append(')').toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.collectionId);
        parcel.writeString(this.ownerUserId);
        parcel.writeString(this.walletAddress);
        parcel.writeString(this.displayName);
        // The order is fixed: four strings, isHidden as 1 or 0, the nft count followed by each
        // Nft, then itemType. createFromParcel reads in exactly this order.
        parcel.writeInt(this.isHidden ? 1 : 0);
        List<Nft> list = this.nfts;
        parcel.writeInt(list.size());
        for (Nft writeToParcel : list) {
            writeToParcel.writeToParcel(parcel, i);
        }
        parcel.writeInt(this.itemType);
    }

    public static final class WalletCollectionModelCreator implements Parcelable.Creator<WalletCollectionModel> {
        public final WalletCollectionModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read from the parcel makes the constructor's non-null check throw.
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            String readString3 = parcel.readString();
            String readString4 = parcel.readString();
            boolean z = true;
            // Any non-zero int reads as true, which matches the 1 or 0 written for isHidden.
            if (parcel.readInt() == 0) {
                z = false;
            }
            int readInt = parcel.readInt();
            // The count read first sizes the list and drives exactly that many Nft reads, so it
            // has to precede the items in the parcel.
            ArrayList arrayList = new ArrayList(readInt);
            for (int i = 0; i != readInt; i++) {
                arrayList.add(Nft.CREATOR.createFromParcel(parcel));
            }
            return new WalletCollectionModel(readString, readString2, readString3, readString4, z, arrayList, parcel.readInt());
        }

        public final WalletCollectionModel[] newArray(int i) {
            return new WalletCollectionModel[i];
        }
    }

}
