/*
 * Holds one NFT event row for a list: event type, time, price and owner strings, all required to
 * be non-null, with item type 1. Equality, hashing and toString cover every field, in the manner
 * of a Kotlin data class.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class NftEventItemModel implements ListItem2 {
    public final String eventType;
    public final String eventTime;
    public final String price;
    public final String owner;
    /**
     * Every instance has the same value here, so this field never tells two models apart in
     * equals.
     */
    public final int itemType = 1;

    public NftEventItemModel(String str, String eventTime, String str3, String str4) {
        // Each check throws before any field is set if its argument is null.
        Intrinsics.checkNotNullParameter(str, "eventType"); Intrinsics.checkNotNullParameter(eventTime, "eventTime"); Intrinsics.checkNotNullParameter(str3, "price"); Intrinsics.checkNotNullParameter(str4, "owner");
        this.eventType = str;
        this.eventTime = eventTime;
        this.price = str3;
        this.owner = str4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NftEventItemModel)) {
            return false;
        }
        NftEventItemModel nftEventItemModel = (NftEventItemModel) obj;
        return Intrinsics.areEqual(this.eventType, nftEventItemModel.eventType) && Intrinsics.areEqual(this.eventTime, nftEventItemModel.eventTime) && Intrinsics.areEqual(this.price, nftEventItemModel.price) && Intrinsics.areEqual(this.owner, nftEventItemModel.owner) && this.itemType == nftEventItemModel.itemType;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order: it starts from eventType's hash times 31, mixes
        // in eventTime, price and owner with multiplier 31 through HashUtils.mixHash, then adds
        // Integer.hashCode(1), which is 1.
        return Integer.hashCode(this.itemType) + HashUtils.mixHash(this.owner, HashUtils.mixHash(this.price, HashUtils.mixHash(this.eventTime, this.eventType.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NftEventItemModel(eventType=");
        sb.append(this.eventType);
        sb.append(", eventTime=");
        sb.append(this.eventTime);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", owner=");
        sb.append(this.owner);
        sb.append(", itemType=");
        return sb.append(this.itemType).append(')').toString();
    }

    @Override // com.walletconnect.ListItem2
    public final int getItemType() {
        return this.itemType;
    }
}
