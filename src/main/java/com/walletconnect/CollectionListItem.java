/*
 * Row models for a collection list, in four variants that each report an itemType and a span
 * through Identifiable. TitleItem, GridItem and NftNotSupportedItem fix their itemType from
 * CollectionAppearanceEnum, while MyCollectionItem takes it from the caller. Span is 2 for every
 * variant except GridItem, which has 1. getId returns that span, so ids are 1 or 2 rather than
 * unique per item. The first three variants compare by value over all their fields, and
 * NftNotSupportedItem compares by identity.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

import fenbenia.digital.data.dto.dashboard.CollectionAppearanceEnum;
import kotlin.jvm.internal.Intrinsics;

public abstract class CollectionListItem implements Identifiable {

    /**
     * A header row with three required strings and a count, with itemType fixed to TITLE_TYPE and
     * span fixed to 2.
     */
    public static final class TitleItem extends CollectionListItem {

        public final String title;

        public final String image;

        public final int count;

        public final String collectionId;
        public final int itemType;
        public final int span;

        public TitleItem(String title, String image, int count, String collectionId) {
            super();
            // The enum value is read before the null checks, and each check throws with the
            // parameter name, so a null collectionId fails naming "collectionId".
            int value = CollectionAppearanceEnum.TITLE_TYPE.getValue();
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(image, "image");
            Intrinsics.checkNotNullParameter(collectionId, "collectionId");
            this.title = title;
            this.image = image;
            this.count = count;
            this.collectionId = collectionId;
            this.itemType = value;
            this.span = 2;
        }

        @Override
        public final int getId() {
            // Returns the span, so every TitleItem reports 2 whatever its collectionId.
            return this.span;
        }

        @Override
        public final int getItemType() {
            return this.itemType;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TitleItem)) {
                return false;
            }
            TitleItem titleItem = (TitleItem) obj;
            // All six fields are compared, but itemType and span are the same for every TitleItem,
            // so title, image, count and collectionId decide equality.
            return Intrinsics.areEqual(this.title, titleItem.title) && Intrinsics.areEqual(this.image, titleItem.image) && this.count == titleItem.count && Intrinsics.areEqual(this.collectionId, titleItem.collectionId) && this.itemType == titleItem.itemType && this.span == titleItem.span;
        }

        @Override
        public final int hashCode() {
            // Folds title, image, count, collectionId and itemType in the same order as equals,
            // starting from title.hashCode() * 31, then adds span's hash; a field added to equals
            // must be added here too.
            return Integer.hashCode(this.span) + HashUtils.mixHash(this.itemType, HashUtils.mixHash(this.collectionId, HashUtils.mixHash(this.count, HashUtils.mixHash(this.image, this.title.hashCode() * 31, 31), 31), 31), 31);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("Title(title=");
            builder.append(this.title);
            builder.append(", image=");
            builder.append(this.image);
            builder.append(", count=");
            builder.append(this.count);
            builder.append(", collectionId=");
            builder.append(this.collectionId);
            builder.append(", itemType=");
            builder.append(this.itemType);
            builder.append(", span=");
            return builder.append(this.span).append(')').toString();
        }
    }

    public static final class MyCollectionItem extends CollectionListItem {

        public final List<NftItem> items;
        public final int itemType;
        public final int span;

        /**
         * The list is kept as passed, not copied, so later changes to the caller's list change
         * this item's equals and hashCode; there is no null check, and a null list makes hashCode
         * throw.
         */
        public MyCollectionItem(ArrayList items, int itemType) {
            this.items = items;
            this.itemType = itemType;
            this.span = 2;
        }

        // Unusable constructor: always fails.
        public MyCollectionItem() {
            throw null;
        }

        @Override
        public final int getId() {
            return this.span;
        }

        @Override
        public final int getItemType() {
            return this.itemType;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MyCollectionItem)) {
                return false;
            }
            MyCollectionItem myCollectionItem = (MyCollectionItem) obj;
            // Intrinsics.areEqual compares the lists with equals, so two items holding different
            // lists with the same elements in the same order are equal.
            return Intrinsics.areEqual(this.items, myCollectionItem.items) && this.itemType == myCollectionItem.itemType && this.span == myCollectionItem.span;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.span) + HashUtils.mixHash(this.itemType, this.items.hashCode() * 31, 31);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("MyCollection(items=");
            builder.append(this.items);
            builder.append(", itemType=");
            builder.append(this.itemType);
            builder.append(", span=");
            return builder.append(this.span).append(')').toString();
        }
    }

    /**
     * A single NFT cell and the only variant with span 1, with itemType fixed to GRID_TYPE.
     */
    public static final class GridItem extends CollectionListItem {

        public final NftItem item;
        public final int itemType;
        public final int span;

        public GridItem(NftItem nftItem) {
            int value = CollectionAppearanceEnum.GRID_TYPE.getValue();
            Intrinsics.checkNotNullParameter(nftItem, "item");
            this.item = nftItem;
            this.itemType = value;
            this.span = 1;
        }

        @Override
        public final int getId() {
            return this.span;
        }

        @Override
        public final int getItemType() {
            return this.itemType;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GridItem)) {
                return false;
            }
            GridItem gridItem = (GridItem) obj;
            return Intrinsics.areEqual(this.item, gridItem.item) && this.itemType == gridItem.itemType && this.span == gridItem.span;
        }

        @Override
        public final int hashCode() {
            // Same fields as equals: item's hash times 31, mixed with itemType, plus span's hash.
            return Integer.hashCode(this.span) + HashUtils.mixHash(this.itemType, this.item.hashCode() * 31, 31);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("CollectionGrid(item=");
            builder.append(this.item);
            builder.append(", itemType=");
            builder.append(this.itemType);
            builder.append(", span=");
            return builder.append(this.span).append(')').toString();
        }
    }

    /**
     * Stateless row with static span 2 and NFT_NOT_SUPPORTED_TYPE; without an equals override,
     * instances from the public constructor are equal only to themselves, and INSTANCE is the
     * shared one.
     */
    public static final class NftNotSupportedItem extends CollectionListItem {

        public static final NftNotSupportedItem INSTANCE = new NftNotSupportedItem();
        public static final int span;
        public static final int itemType;

        static {
            span = 2;
            itemType = CollectionAppearanceEnum.NFT_NOT_SUPPORTED_TYPE.getValue();
        }

        public NftNotSupportedItem() {
            super();
        }

        @Override
        public final int getId() {
            return NftNotSupportedItem.span;
        }

        @Override
        public final int getItemType() {
            return NftNotSupportedItem.itemType;
        }
    }
}
