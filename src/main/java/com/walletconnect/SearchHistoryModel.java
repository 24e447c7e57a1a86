/*
 * One search-history row: a site's title, address, icon and date keyed by rawId, plus a mutable
 * index that the constructor never sets. Equality covers the five constructor fields. copy builds
 * a new instance, and its bitmask chooses which fields come from the source model.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryModel {
    public final String addressUrl;
    /**
     * index takes no part in equals, hashCode or toString, so changing it leaves equality
     * unaffected; it defaults to 0.
     */
    public int index;
    public final String iconUrl;
    public final String siteTitle;
    public final long rawId;
    public final String date;

    public SearchHistoryModel(long rawId, String siteTitle, String addressUrl, String iconUrl, String date) {
        Intrinsics.checkNotNullParameter(siteTitle, "siteTitle");
        Intrinsics.checkNotNullParameter(addressUrl, "addressUrl");
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        Intrinsics.checkNotNullParameter(date, "date");
        this.siteTitle = siteTitle;
        this.addressUrl = addressUrl;
        this.iconUrl = iconUrl;
        this.date = date;
        this.rawId = rawId;
    }

    /**
     * Each set bit in the mask takes that field from the source instead of from the argument: 1 is
     * siteTitle, 2 addressUrl, 4 iconUrl, 8 date and 16 rawId. For example, mask 30 keeps
     * everything except siteTitle, which comes from the argument, and mask 31 copies every field.
     * addressUrl and iconUrl have no parameter of their own.
     */
    public static SearchHistoryModel copy(SearchHistoryModel searchHistoryModel, String searchHistoryModelCopySiteTitle, String searchHistoryModelCopyDate, long searchHistoryModelCopyRawId, int searchHistoryModelCopyI) {
        if ((searchHistoryModelCopyI & 1) != 0) {
            searchHistoryModelCopySiteTitle = searchHistoryModel.siteTitle;
        }
        String siteTitle = searchHistoryModelCopySiteTitle;
        String addressUrl;
        if ((searchHistoryModelCopyI & 2) != 0) {
            addressUrl = searchHistoryModel.addressUrl;
        } else {
            addressUrl = null;
        }
        String iconUrl;
        if ((searchHistoryModelCopyI & 4) != 0) {
            iconUrl = searchHistoryModel.iconUrl;
        } else {
            iconUrl = null;
        }
        if ((searchHistoryModelCopyI & 8) != 0) {
            searchHistoryModelCopyDate = searchHistoryModel.date;
        }
        String date = searchHistoryModelCopyDate;
        if ((searchHistoryModelCopyI & 16) != 0) {
            searchHistoryModelCopyRawId = searchHistoryModel.rawId;
        }
        long rawId = searchHistoryModelCopyRawId;
        Intrinsics.checkNotNullParameter(siteTitle, "siteTitle");
        Intrinsics.checkNotNullParameter(addressUrl, "addressUrl");
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        Intrinsics.checkNotNullParameter(date, "date");
        return new SearchHistoryModel(rawId, siteTitle, addressUrl, iconUrl, date);
    }

    @Override
    public final boolean equals(Object object) {
        boolean z = false;
        if (!(object instanceof SearchHistoryModel)) {
            return false;
        }
        // addressUrl, iconUrl, siteTitle and date are compared null-safely, then rawId; index is
        // ignored.
        SearchHistoryModel searchHistoryModel = (SearchHistoryModel)object;
        String otherAddressUrl = searchHistoryModel.addressUrl;
        if (!Intrinsics.areEqual(this.addressUrl, otherAddressUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconUrl, searchHistoryModel.iconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.siteTitle, searchHistoryModel.siteTitle)) {
            return false;
        }
        if (Intrinsics.areEqual(this.date, searchHistoryModel.date)) {
            int rawId = this.rawId == searchHistoryModel.rawId ? 1 : 0;
            if (rawId != 0) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Only the low 32 bits of rawId are used, so rawId 4294967297 hashes to 1. Equal models
        // share rawId, which keeps this consistent with equals.
        int hash = (int)this.rawId;

        return hash;
    }

    @Override
    public final String toString() {
        // Lists the five constructor fields with rawId last and leaves out index.
        StringBuilder builder = new StringBuilder("SearchHistoryModel(siteTitle=").append(this.siteTitle).append(", addressUrl=").append(this.addressUrl).append(", iconUrl=").append(this.iconUrl).append(", date=").append(this.date).append(", rawId=").append(this.rawId);
        builder.append(")");
        return builder.toString();
    }
}
