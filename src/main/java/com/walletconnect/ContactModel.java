/*
 * Holds one contact entry as a value that can be passed through an Android Parcel: id, non-null
 * title and address, an optional value, network, color id and API id, a mutable selection flag and
 * a list item type. writeToParcel and the nested creator share one field order, with an int marker
 * before each of the two optional non-string fields, so a change to one side must be mirrored on
 * the other. equals, hashCode and toString cover all nine fields. A flag-driven constructor and
 * the static copy method build instances from bit masks that choose defaults or fields of an
 * existing contact.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.jvm.internal.Intrinsics;

public final class ContactModel implements ListItem2, Parcelable {

    /**
     * Android finds this field by name when rebuilding instances from a Parcel, so it must stay
     * public, static and called CREATOR.
     */
    public static final Creator<ContactModel> CREATOR = new ContactModelCreator();
    public final long id;
    public final String title;
    public final String value;
    public final NetworkTypeEnum networkType;
    public final String address;
    public final Integer contactColorId;
    /**
     * The only non-final field; equals and hashCode both include it, so toggling it on an instance
     * changes its hash code.
     */
    public boolean isSelected;
    public final String apiId;
    /**
     * Returned by getItemType for the ListItem2 contract; the no-argument and flag constructors
     * default it to 1.
     */
    public final int itemType;

    public ContactModel(
            long id,
            String title,
            String value,
            NetworkTypeEnum networkType,
            String address,
            Integer contactColorId,
            boolean isSelected,
            String apiId,
            int itemType
    ) {
        // Only title and address are checked, and a null for either throws before any field is
        // set; every other reference argument may be null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(address, "address");

        this.id = id;
        this.title = title;
        this.value = value;
        this.networkType = networkType;
        this.address = address;
        this.contactColorId = contactColorId;
        this.isSelected = isSelected;
        this.apiId = apiId;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are reported.
        return 0;
    }


    public ContactModel() {
        // Empty strings for title and address pass the non-null checks; every optional field
        // starts null, selection false, and itemType 1.
        this(0, "", null, null, "", null, false, null, 1);
    }


    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(this.id);
        out.writeString(this.title);
        out.writeString(this.value);
        NetworkTypeEnum networkTypeEnum = this.networkType;
        // The 0 or 1 marker tells the reader whether a value follows; the enum travels as its
        // constant name and is turned back with valueOf.
        if (networkTypeEnum == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(networkTypeEnum.name());
        }

        out.writeString(this.address);
        Integer colorId = this.contactColorId;
        if (colorId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(colorId);
        }

        // Stored as 1 or 0 and read back as true for any non-zero int.
        out.writeInt(this.isSelected ? 1 : 0);
        out.writeString(this.apiId);
        out.writeInt(this.itemType);
    }

    public static final class ContactModelCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads follow the write order exactly:
            // id, title, value, marker then network name, address, marker then color id,
            // selection, apiId, itemType. For example a null network writes only a 0, so the next
            // readString already yields the address.
            return new ContactModel(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : NetworkTypeEnum.valueOf(parcel.readString()), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() != 0, parcel.readString(), parcel.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return new ContactModel[size];
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ContactModel)) {
            return false;
        } else {
            ContactModel contact = (ContactModel) o;
            // Compares all nine fields; the enum is compared by identity because each constant is
            // a single instance, and the Intrinsics checks treat two nulls as equal.
            if (this.id != ((ContactModel) o).id) {
                return false;
            } else if (!  Intrinsics.areEqual(this.title, contact.title)) {
                return false;
            } else if (!  Intrinsics.areEqual(this.value, contact.value)) {
                return false;
            } else if (this.networkType != contact.networkType) {
                return false;
            } else if (!  Intrinsics.areEqual(this.address, contact.address)) {
                return false;
            } else if (!  Intrinsics.areEqual(this.contactColorId, contact.contactColorId)) {
                return false;
            } else if (this.isSelected != contact.isSelected) {
                return false;
            } else if (!  Intrinsics.areEqual(this.apiId, contact.apiId)) {
                return false;
            } else {
                return this.itemType == contact.itemType;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the same nine fields as equals with the usual multiply-by-31 chain, so instances
        // equal by equals get equal hashes; each null optional field adds 0 and the boolean adds 1
        // or 0.
        var result = Long.hashCode(this.id);
        result = result * 31 + this.title.hashCode();
        result = result * 31 + (this.value == null ? 0 : this.value.hashCode());

        NetworkTypeEnum networkTypeEnum = this.networkType;
        result = result * 31 + (networkTypeEnum == null ? 0 : networkTypeEnum.hashCode());
        result = result * 31 + this.address.hashCode();

        Integer contactColorIdInteger = this.contactColorId;
        result = result * 31 + (contactColorIdInteger == null ? 0 : contactColorIdInteger.hashCode());
        result = result * 31 + (this.isSelected ? 1 : 0);

        String str = this.apiId;

        result = result * 31 + (str == null ? 0 : str.hashCode());
        result = result * 31 + Integer.hashCode(this.itemType);
        return result;
    }

    @Override
    public String toString() {
        return "ContactModel(id=" + this.id + ", title=" + this.title + ", value=" + this.value + ", networkTypeEnum=" + this.networkType + ", address=" + this.address + ", contactColorId=" + this.contactColorId + ", isSelected=" + this.isSelected + ", apiId=" + this.apiId + ", itemType=" + this.itemType + ")";
    }

    public ContactModel(long id, String title, String value, NetworkTypeEnum networkType, String address, Integer contactColorId, boolean isSelected, String apiId, int itemType, int flags) {
        // Each set bit swaps one argument for its default: 1 id to 0, 2 title to "", 4 value to
        // null, 8 network to null, 16 address to "", 32 color id to null, 64 selection to false,
        // 128 apiId to null, 256 itemType to 1. For example flags 257 keeps every argument except
        // id, which becomes 0, and itemType, which becomes 1.
        this((flags & 1) != 0 ? 0L : id, (flags & 2) != 0 ? "" : title, (flags & 4) != 0 ? null : value, (flags & 8) != 0 ? null : networkType, (flags & 16) != 0 ? "" : address, (flags & 32) != 0 ? null : contactColorId, (flags & 64) != 0 ? false : isSelected, (flags & 128) != 0 ? null : apiId, (flags & 256) != 0 ? 1 : itemType);
    }

    /**
     * Bits 1 and 8 replace the id and network arguments with the source contact's values; bits 2,
     * 4, 16, 32, 64, 128 and 256 take title, value, address, color id, selection, apiId and
     * itemType from the source. With flags 511 every bit is set, so the result matches the source
     * field for field.
     */
    public static ContactModel copy(ContactModel contact, long id, NetworkTypeEnum networkType, int flags) {
        if ((flags & 1) != 0) {
            id = contact.id;
        }
        String copiedTitle;
        if ((flags & 2) != 0) {
            copiedTitle = contact.title;
        } else {
            copiedTitle = null;
        }

        String copiedValue;
        if ((flags & 4) != 0) {
            copiedValue = contact.value;
        } else {
            copiedValue = null;
        }

        if ((flags & 8) != 0) {
            networkType = contact.networkType;
        }

        String copiedAddress;
        if ((flags & 16) != 0) {
            copiedAddress = contact.address;
        } else {
            copiedAddress = null;
        }

        Integer copiedColorId;
        if ((flags & 32) != 0) {
            copiedColorId = contact.contactColorId;
        } else {
            copiedColorId = null;
        }

        boolean copiedSelected;
        if ((flags & 64) != 0) {
            copiedSelected = contact.isSelected;
        } else {
            copiedSelected = false;
        }

        String copiedApiId;
        if ((flags & 128) != 0) {
            copiedApiId = contact.apiId;
        } else {
            copiedApiId = null;
        }

        int copiedItemType;
        if ((flags & 256) != 0) {
            copiedItemType = contact.itemType;
        } else {
            copiedItemType = 0;
        }

        Intrinsics.checkNotNullParameter(copiedTitle, "title");
        Intrinsics.checkNotNullParameter(copiedAddress, "address");
        return new ContactModel(id, copiedTitle, copiedValue, networkType, copiedAddress, copiedColorId, copiedSelected, copiedApiId, copiedItemType);
    }
}
