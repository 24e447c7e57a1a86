/*
 * Items of a discovery list, each subtype returning a fixed item type from getItemType: 1 for a
 * category entry with a name and an action flag, and 2 for a dapp with its blockchains. Both
 * subtypes are value objects whose equals, hashCode and toString cover every field, itemType
 * included.
 */
package com.walletconnect;

import java.util.List;

import fenbenia.digital.data.dto.discovery.DappDto;
import kotlin.jvm.internal.Intrinsics;

public abstract class DiscoverItem implements ListItem2 {

    public static final class CategoryItem extends DiscoverItem {
        public final String categoryName;
        public final boolean showAction;
        public final int itemType;

        public CategoryItem(String categoryName, boolean showAction) {
            super();
            Intrinsics.checkNotNullParameter(categoryName, "categoryName");
            this.categoryName = categoryName;
            this.showAction = showAction;
            // itemType is always 1 for categories, so two CategoryItems differ only by name and
            // flag.
            this.itemType = 1;
        }

        @Override
        public final int getItemType() {
            return this.itemType;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CategoryItem)) {
                return false;
            }
            CategoryItem other = (CategoryItem) o;
            return Intrinsics.areEqual(this.categoryName, other.categoryName)
                    && this.showAction == other.showAction
                    && this.itemType == other.itemType;
        }

        @Override
        public final int hashCode() {
            // Folds name, flag and type with multiplier 31; for example, name hash h and
            // showAction true give (h*31 + 1)*31 + 1.
            int result = this.categoryName.hashCode() * 31;
            result = (result + (this.showAction ? 1 : 0)) * 31;
            return Integer.hashCode(this.itemType) + result;
        }

        @Override
        public final String toString() {
            return new StringBuilder("CategoryModel(categoryName=").append(this.categoryName)
                    .append(", showAction=").append(this.showAction).append(", itemType=").append(this.itemType).append(")").toString();
        }
    }

    public static final class DappItem extends DiscoverItem {
        public final int itemType;
        public final DappDto dappData;
        public final List<BlockchainItem> blockchains;

        /**
         * Only dappData is null-checked; blockchains is stored as passed.
         */
        public DappItem(DappDto dappData, List blockchains) {
            super();
            Intrinsics.checkNotNullParameter(dappData, "dappData");
            this.dappData = dappData;
            this.blockchains = blockchains;
            // Fixed at 2, which separates dapps from categories (type 1).
            this.itemType = 2;
        }

        // Not usable; always throws.
        public DappItem() {
            super();
            throw null;
        }

        @Override
        public final int getItemType() {
            return this.itemType;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DappItem)) {
                return false;
            }
            DappItem other = (DappItem) o;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
            // blockchain lists are compared element by element through List.equals.
            return Intrinsics.areEqual(this.dappData, other.dappData)
                    && Intrinsics.areEqual(this.blockchains, other.blockchains)
                    && this.itemType == other.itemType;
        }

        @Override
        public final int hashCode() {
            // Same fold as CategoryItem: (dappData hash*31 + blockchains hash)*31 + itemType.
            return Integer.hashCode(this.itemType)
                    + (this.dappData.hashCode() * 31 + this.blockchains.hashCode()) * 31;
        }

        @Override
        public final String toString() {
            return new StringBuilder("DappModel(dappData=").append(this.dappData)
                    .append(", blockchains=").append(this.blockchains).append(", itemType=").append(this.itemType).append(")").toString();
        }
    }
}
