/*
 * Defines two row models under the abstract ListItem. ButtonItem carries a loading flag and an
 * item type. WalletItem is an Android Parcelable with a title, network, two BigDecimal amounts,
 * address, ids and selection flags. Both build equals, hashCode and toString from every field.
 * Integer masks in the extra constructors and in copy choose, bit by bit, whether a field keeps a
 * default or a supplied value. WalletItem is written to a Parcel field by field and rebuilt by
 * WalletItemCreator in the same order.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.jvm.internal.Intrinsics;

public abstract class ListItem implements ListItem2 {

    public static final class ButtonItem extends ListItem {
        public final boolean isLoading;
        public final int itemType;

        public ButtonItem() {
            // Mask 3 sets both bits, so the no-argument form yields isLoading false and itemType
            // 1.
            this(false, 3);
        }

        @Override
        public int getItemType() {
            return this.itemType;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ButtonItem)) {
                return false;
            }
            ButtonItem buttonItem = (ButtonItem) other;
            if (this.isLoading != buttonItem.isLoading) {
                return false;
            }
            return this.itemType == buttonItem.itemType;
        }

        @Override
        public int hashCode() {
            // For example, isLoading true and itemType 1 give 1 + 1 * 31 = 32.
            return Integer.hashCode(this.itemType) + (this.isLoading ? 1 : 0) * 31;
        }

        @Override
        public String toString() {
            return "Button(isLoading=" + this.isLoading + ", itemType=" + this.itemType + ")";
        }

        public ButtonItem(boolean isLoading, int mask) {
            // Bit 1 forces isLoading to false whatever was passed. Bit 2 picks itemType 1 and
            // otherwise 0, so no caller-supplied type reaches this field.
            isLoading = (mask & 1) != 0 ? false : isLoading;
            int itemType = (mask & 2) != 0 ? 1 : 0;
            this.isLoading = isLoading;
            this.itemType = itemType;
        }
    }

    public static final class WalletItem extends ListItem implements Parcelable {

        /**
         * The platform uses this to rebuild items from a Parcel, and it must read the fields in
         * the order writeToParcel writes them.
         */
        public static final Parcelable.Creator<WalletItem> CREATOR = new WalletItemCreator();
        public final String title;
        public final NetworkTypeEnum network;
        public final BigDecimal value;
        public final BigDecimal usdValue;
        public final String walletAddress;
        public final boolean isAlreadyAdded;
        public final int walletId;
        public final String apiId;
        /**
         * isLastInList and isSelected are the only mutable fields. Both feed equals and hashCode,
         * so changing either changes the item's equality and hash.
         */
        public boolean isLastInList;
        public boolean isSelected;
        public final int itemType;

        public WalletItem(String title, NetworkTypeEnum network, BigDecimal value, BigDecimal usdValue, String walletAddress, boolean isAlreadyAdded, int walletId, String apiId, boolean isLastInList, final boolean isSelected, int itemType) {
            super();
            // These five go through Intrinsics.checkNotNullParameter. apiId is not checked and may be null.
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(network, "network");
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(usdValue, "usdValue");
            Intrinsics.checkNotNullParameter(walletAddress, "walletAddress");
            this.title = title;
            this.network = network;
            this.value = value;
            this.usdValue = usdValue;
            this.walletAddress = walletAddress;
            this.isAlreadyAdded = isAlreadyAdded;
            this.walletId = walletId;
            this.apiId = apiId;
            this.isLastInList = isLastInList;
            this.isSelected = isSelected;
            this.itemType = itemType;
        }

        public WalletItem(String title, NetworkTypeEnum network, BigDecimal value, BigDecimal usdValue, String walletAddress, boolean isAlreadyAdded, int walletId, String apiId, boolean isSelected, int mask) {
            // isLastInList is always false here. Bit 512 forces isSelected false, and bit 1024
            // selects itemType 2 instead of 0, so mask 1536 gives an unselected item of type 2.
            this(title, network, value, usdValue, walletAddress, isAlreadyAdded, walletId, apiId, false, (mask & 512) != 0 ? false : isSelected, (mask & 1024) != 0 ? 2 : 0);
        }

        public static WalletItem copy(WalletItem walletItem, boolean isSelected, int mask) {
            // Each set bit keeps the source's field, and each clear bit takes a blank: null, false
            // or 0. Bit 512 works the other way from the constructor: set keeps the source's
            // isSelected, and clear takes the isSelected argument. So mask 2047 copies everything,
            // while 1535 copies everything except selection, which comes from the argument.
            String title = (mask & 1) != 0 ? walletItem.title : null;
            NetworkTypeEnum network = (mask & 2) != 0 ? walletItem.network : null;
            BigDecimal value = (mask & 4) != 0 ? walletItem.value : null;
            BigDecimal usdValue = (mask & 8) != 0 ? walletItem.usdValue : null;
            String walletAddress = (mask & 16) != 0 ? walletItem.walletAddress : null;
            boolean alreadyAdded = (mask & 32) != 0 ? walletItem.isAlreadyAdded : false;
            int walletId = (mask & 64) != 0 ? walletItem.walletId : 0;
            String apiId = (mask & 128) != 0 ? walletItem.apiId : null;
            boolean lastInList = (mask & 256) != 0 ? walletItem.isLastInList : false;
            boolean selected = (mask & 512) != 0 ? walletItem.isSelected : isSelected;
            int itemType = (mask & 1024) != 0 ? walletItem.itemType : 0;
            walletItem.getClass();
            // A clear bit for title, network, value, usdValue or walletAddress leaves null, which
            // fails these checks before any object is built.
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(network, "network");
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(usdValue, "usdValue");
            Intrinsics.checkNotNullParameter(walletAddress, "walletAddress");
            return new WalletItem(title, network, value, usdValue, walletAddress, alreadyAdded, walletId, apiId, lastInList, selected, itemType);
        }

        @Override
        public int getItemType() {
            return this.itemType;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no special contents such as file descriptors.
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof WalletItem)) {
                return false;
            }
            WalletItem walletItem = (WalletItem) other;
            if (!Intrinsics.areEqual(this.title, walletItem.title)) {
                return false;
            }
            // network is an enum, so comparing by identity is enough.
            if (this.network != walletItem.network) {
                return false;
            }
            // BigDecimal equality is scale-sensitive, so 1.0 and 1.00 make two items unequal even
            // though the amounts match.
            if (!Intrinsics.areEqual(this.value, walletItem.value)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.usdValue, walletItem.usdValue)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.walletAddress, walletItem.walletAddress)) {
                return false;
            }
            if (this.isAlreadyAdded != walletItem.isAlreadyAdded) {
                return false;
            }
            if (this.walletId != walletItem.walletId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.apiId, walletItem.apiId)) {
                return false;
            }
            if (this.isLastInList != walletItem.isLastInList) {
                return false;
            }
            if (this.isSelected != walletItem.isSelected) {
                return false;
            }
            return this.itemType == walletItem.itemType;
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier fold over the fields in declaration order. The five reference
            // fields are dereferenced directly, relying on the constructor's non-null checks.
            int hash = (this.walletAddress.hashCode() + (this.usdValue.hashCode() + (this.value.hashCode() + (this.network.hashCode() + (this.title.hashCode() * 31)) * 31) * 31) * 31) * 31;
            int alreadyAdded = this.isAlreadyAdded ? 1 : 0;
            int withWalletId = (Integer.hashCode(this.walletId) + (hash + alreadyAdded) * 31) * 31;
            String apiId = this.apiId;
            // A null apiId contributes 0, matching the null-tolerant areEqual comparison in
            // equals.
            return Integer.hashCode(this.itemType) + (((this.isSelected ? 1 : 0) + (((this.isLastInList ? 1 : 0) + ((withWalletId + (apiId == null ? 0 : apiId.hashCode())) * 31)) * 31)) * 31);
        }

        @Override
        public String toString() {
            boolean isLastInList = this.isLastInList;
            boolean isSelected = this.isSelected;
            StringBuilder sb = new StringBuilder();
            sb.append("Wallet(title=");
            sb.append(this.title);
            sb.append(", network=");
            sb.append(this.network);
            sb.append(", value=");
            sb.append(this.value);
            sb.append(", usdValue=");
            sb.append(this.usdValue);
            sb.append(", walletAddress=");
            sb.append(this.walletAddress);
            sb.append(", isAlreadyAdded=");
            sb.append(this.isAlreadyAdded);
            sb.append(", walletId=");
            sb.append(this.walletId);
            sb.append(", apiId=");
            sb.append(this.apiId);
            sb.append(", isLastInList=");
            sb.append(isLastInList);
            sb.append(", isSelected=");
            sb.append(isSelected);
            sb.append(", itemType=");
            sb.append(this.itemType);
            sb.append(")");
            return sb.toString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(this.title);
            // The enum is stored by name and restored with valueOf, so a name the reading side
            // does not know throws IllegalArgumentException.
            out.writeString(this.network.name());
            // BigDecimal goes through Java serialization, which keeps both the unscaled value and
            // the scale.
            out.writeSerializable(this.value);
            out.writeSerializable(this.usdValue);
            out.writeString(this.walletAddress);
            // Booleans are written as 1 or 0 and read back with any nonzero value meaning true.
            out.writeInt(this.isAlreadyAdded ? 1 : 0);
            out.writeInt(this.walletId);
            // writeString accepts null, so a null apiId round-trips as null.
            out.writeString(this.apiId);
            out.writeInt(this.isLastInList ? 1 : 0);
            out.writeInt(this.isSelected ? 1 : 0);
            out.writeInt(this.itemType);
        }

        public static final class WalletItemCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates arguments left to right, which keeps these reads in the exact
                // order writeToParcel wrote them, and reordering either side corrupts every later
                // field. The full constructor is used so isLastInList survives the round trip.
                return new WalletItem(
                        parcel.readString(),
                        NetworkTypeEnum.valueOf(parcel.readString()),
                        (BigDecimal) parcel.readSerializable(),
                        (BigDecimal) parcel.readSerializable(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt()
                );
            }

            @Override
            public Object[] newArray(int size) {
                // Array factory that the Parcelable framework uses for typed arrays.
                return new WalletItem[size];
            }
        }
    }
}
