/*
 * Immutable NFT list entry that travels between Android components as a Parcelable and gives a
 * list its item type. writeToParcel and the nested creator must agree field by field on order and
 * encoding: id, description, trait count then each trait, the collection's own parcel form, eight
 * strings, isSelected as an int, creator, the contract enum by name, and itemType. equals,
 * hashCode and toString cover every field.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import fenbenia.digital.data.dto.nft.NftContactTypeEnum;
import fenbenia.digital.data.dto.opensea.TraitDto;

public final class NftItem implements ListItem2, Parcelable {
    /**
     * Android finds this static field by name when rebuilding items from a parcel.
     */
    public static final Parcelable.Creator<NftItem> CREATOR = new NftItemModelCreator();
    public final int id;
    public final String description;
    public final List<TraitDto> traits;
    public final NftCollection collection;
    public final String permLink;
    public final String tokenId;
    public final String nftAddress;
    public final String name;
    public final String source;
    public final String image;
    public final String preViewUrl;
    public final String mediaUrl;
    public final boolean isSelected;
    public final String creator;
    public final NftContactTypeEnum nftContract;
    public final int itemType;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If one side changes without
     * the other, every field read after the change gets the wrong data.
     */
    public static final class NftItemModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int readInt = parcel.readInt();
            String readString = parcel.readString();
            int readInt2 = parcel.readInt();
            // The count written before the traits sets both the list capacity and how many
            // parcelables are read, each loaded with this class's class loader.
            ArrayList arrayList = new ArrayList(readInt2);
            for (int i = 0; i != readInt2; i++) {
                arrayList.add(parcel.readParcelable(NftItem.class.getClassLoader()));
            }
            // Java evaluates arguments left to right, which keeps the remaining reads in write
            // order. The collection is read through its own creator, and the next eight strings
            // fill permLink through mediaUrl. Any nonzero int becomes true for isSelected. The
            // contract enum is looked up by the name that name() wrote; an unknown name makes
            // valueOf throw IllegalArgumentException.
            return new NftItem(readInt, readString, arrayList, NftCollection.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), NftContactTypeEnum.valueOf(parcel.readString()), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int i) {
            return new NftItem[i];
        }
    }

    /**
     * Every reference parameter is checked with a null check that throws and names the parameter.
     * After construction, all fields except the int and boolean ones are therefore non-null.
     */
    public NftItem(int id, String description, List<TraitDto> traits, NftCollection collection, String permLink, String tokenId, String nftAddress, String name, String source, String image, String preViewUrl, String mediaUrl, boolean isSelected, String creator, NftContactTypeEnum nftContract, int itemType) {
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(traits, "traits");
        Intrinsics.checkNotNullParameter(collection, "collection");
        Intrinsics.checkNotNullParameter(permLink, "permLink");
        Intrinsics.checkNotNullParameter(tokenId, "tokenId");
        Intrinsics.checkNotNullParameter(nftAddress, "nftAddress");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(preViewUrl, "preViewUrl");
        Intrinsics.checkNotNullParameter(mediaUrl, "mediaUrl");
        Intrinsics.checkNotNullParameter(creator, "creator");
        Intrinsics.checkNotNullParameter(nftContract, "nftContract");
        this.id = id;
        this.description = description;
        this.traits = traits;
        this.collection = collection;
        this.permLink = permLink;
        this.tokenId = tokenId;
        this.nftAddress = nftAddress;
        this.name = name;
        this.source = source;
        this.image = image;
        this.preViewUrl = preViewUrl;
        this.mediaUrl = mediaUrl;
        this.isSelected = isSelected;
        this.creator = creator;
        this.nftContract = nftContract;
        this.itemType = itemType;
    }

    /**
     * Copies an item under a mask. A set bit in i2 keeps this item's field; a clear bit takes the
     * argument. Only isSelected (0x1000) and itemType (0x8000) have real arguments. With any other
     * bit clear, the field gets 0 or null, and a null reference fails the constructor's checks.
     * Example: i2 = 0xEFFF keeps every field except isSelected, which becomes z.
     */
    public static NftItem copy$default(NftItem nftItem, boolean z, int i, int i2) {
        return new NftItem((i2 & 1) != 0 ? nftItem.id : 0, (i2 & 2) != 0 ? nftItem.description : null, (i2 & 4) != 0 ? nftItem.traits : null, (i2 & 8) != 0 ? nftItem.collection : null, (i2 & 0x10) != 0 ? nftItem.permLink : null, (i2 & 0x20) != 0 ? nftItem.tokenId : null, (i2 & 0x40) != 0 ? nftItem.nftAddress : null, (i2 & 0x80) != 0 ? nftItem.name : null, (i2 & 0x100) != 0 ? nftItem.source : null, (i2 & 0x200) != 0 ? nftItem.image : null, (i2 & 0x400) != 0 ? nftItem.preViewUrl : null, (i2 & 0x800) != 0 ? nftItem.mediaUrl : null, (i2 & 0x1000) != 0 ? nftItem.isSelected : z, (i2 & 0x2000) != 0 ? nftItem.creator : null, (i2 & 0x4000) != 0 ? nftItem.nftContract : null, (i2 & 0x8000) != 0 ? nftItem.itemType : i);
    }

    @Override
    public final int getItemType() {
        return this.itemType;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Checks every field, stopping at the first difference. The ints, the flag and the enum use
     * ==; the other fields use null-safe equality.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof NftItem) {
            NftItem nftItem = (NftItem) other;
            if (this.id != nftItem.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.description, nftItem.description)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.traits, nftItem.traits)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.collection, nftItem.collection)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.permLink, nftItem.permLink)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tokenId, nftItem.tokenId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.nftAddress, nftItem.nftAddress)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, nftItem.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.source, nftItem.source)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.image, nftItem.image)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.preViewUrl, nftItem.preViewUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mediaUrl, nftItem.mediaUrl)) {
                return false;
            }
            if (this.isSelected != nftItem.isSelected) {
                return false;
            }
            if (!Intrinsics.areEqual(this.creator, nftItem.creator)) {
                return false;
            }
            if (this.nftContract != nftItem.nftContract) {
                return false;
            }
            return this.itemType == nftItem.itemType;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from id * 31 and folds in each field in constructor order with multiplier 31,
        // using mixHash for the reference fields. The collection and contract add their own hash
        // codes, isSelected adds 1 or 0, and itemType is added last. Because it uses the same
        // fields as equals, equal items get equal hashes.
        int c = HashUtils.mixHash(this.description, Integer.hashCode(this.id) * 31, 31);
        int hashCode = (this.collection.hashCode() + HashUtils.mixHash(this.traits, c, 31)) * 31;
        int c2 = HashUtils.mixHash(this.mediaUrl, HashUtils.mixHash(this.preViewUrl, HashUtils.mixHash(this.image, HashUtils.mixHash(this.source, HashUtils.mixHash(this.name, HashUtils.mixHash(this.nftAddress, HashUtils.mixHash(this.tokenId, HashUtils.mixHash(this.permLink, hashCode, 31), 31), 31), 31), 31), 31), 31), 31);
        int i = this.isSelected ? 1 : 0;
        return Integer.hashCode(this.itemType) + ((this.nftContract.hashCode() + HashUtils.mixHash(this.creator, (c2 + i) * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        // The printed label is NftItem, not the class name.
        StringBuilder sb = new StringBuilder("NftItemModel(id=");
        sb.append(this.id);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", traits=");
        sb.append(this.traits);
        sb.append(", collection=");
        sb.append(this.collection);
        sb.append(", permLink=");
        sb.append(this.permLink);
        sb.append(", tokenId=");
        sb.append(this.tokenId);
        sb.append(", nftAddress=");
        sb.append(this.nftAddress);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", source=");
        sb.append(this.source);
        sb.append(", image=");
        sb.append(this.image);
        sb.append(", preViewUrl=");
        sb.append(this.preViewUrl);
        sb.append(", mediaUrl=");
        sb.append(this.mediaUrl);
        sb.append(", isSelected=");
        sb.append(this.isSelected);
        sb.append(", creator=");
        sb.append(this.creator);
        sb.append(", nftContract=");
        sb.append(this.nftContract);
        sb.append(", itemType=");
        return sb.append(this.itemType).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.id);
        out.writeString(this.description);
        List<TraitDto> traits = this.traits;
        out.writeInt(traits.size());
        // writeParcelable records each trait's class along with its data, so createFromParcel can
        // rebuild it with readParcelable.
        for (Parcelable parcelable : traits) {
            out.writeParcelable(parcelable, flags);
        }
        this.collection.writeToParcel(out, flags);
        out.writeString(this.permLink);
        out.writeString(this.tokenId);
        out.writeString(this.nftAddress);
        out.writeString(this.name);
        out.writeString(this.source);
        out.writeString(this.image);
        out.writeString(this.preViewUrl);
        out.writeString(this.mediaUrl);
        // The boolean is stored as 1 or 0, because the read side maps any nonzero int to true.
        out.writeInt(this.isSelected ? 1 : 0);
        out.writeString(this.creator);
        // The enum is written by name, so renaming a constant breaks reading data written under
        // the old name, while reordering constants does not.
        out.writeString(this.nftContract.name());
        out.writeInt(this.itemType);
    }
}
