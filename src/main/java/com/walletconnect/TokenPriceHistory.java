/*
 * Holds four price series, and pricesForRange turns one of them into a chart series. It picks a
 * list by range, keeps entries whose time falls in a window ending now, and halves the list until
 * it has at most 300 points. It then drops repeated timestamps and sorts by time. equals, hashCode
 * and toString compare and print all four lists.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import fenbenia.digital.data.dto.ChartRange;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TokenPriceHistory {
    public final List<TokenPriceEntry> dailyPrices;
    public final List<TokenPriceEntry> quarterlyPrices;
    public final List<TokenPriceEntry> yearlyPrices;
    public final List<TokenPriceEntry> allTimePrices;

    public TokenPriceHistory(List<TokenPriceEntry> dailyPrices, List<TokenPriceEntry> quarterlyPrices, List<TokenPriceEntry> yearlyPrices, List<TokenPriceEntry> allTimePrices) {
        this.dailyPrices = dailyPrices;
        this.quarterlyPrices = quarterlyPrices;
        this.yearlyPrices = yearlyPrices;
        this.allTimePrices = allTimePrices;
    }

    public final List<TokenPriceEntry> pricesForRange(ChartRange chartRange) {
        long actualMillisAgo;
        List<TokenPriceEntry> range;
        // A null range throws here, before any list is read.
        Intrinsics.checkNotNullParameter(chartRange, "range");
        // HOUR and DAY use the daily list, QUARTER and YEAR the yearly list, ALL the all-time
        // list, and every other range (such as WEEK or MONTH) the quarterly list.
        switch (chartRange) {
            case HOUR:
            case DAY:
                range = this.dailyPrices;
                break;
            case QUARTER:
            case YEAR:
                range = this.yearlyPrices;
                break;
            case ALL:
                range = this.allTimePrices;
                break;
            default:
                range = this.quarterlyPrices;
                break;
        }
        // Timestamps are stored in milliseconds; both sides of the window test are divided by
        // 1000, so comparisons are in whole seconds.
        long nowSecs = System.currentTimeMillis() / 1000;
        // Despite its name, actualMillisAgo is in seconds: WEEK gives 7 * 86400 = 604800. ALL
        // reaches the 1000-day default, but its window is never used because filtering is skipped
        // for ALL.
        switch (chartRange) {
            case MONTH:
                actualMillisAgo = TimeUnit.DAYS.toSeconds(30L);
                break;
            case DAY:
                actualMillisAgo = TimeUnit.DAYS.toSeconds(1);
                break;
            case HOUR:
                actualMillisAgo = TimeUnit.HOURS.toSeconds(1);
                break;
            case WEEK:
                actualMillisAgo = TimeUnit.DAYS.toSeconds(7L);
                break;
            case QUARTER:
                actualMillisAgo = TimeUnit.DAYS.toSeconds(90L);
                break;
            case YEAR:
                actualMillisAgo = TimeUnit.DAYS.toSeconds(365L);
                break;
            default:
                actualMillisAgo = TimeUnit.DAYS.toSeconds(1000L);
                break;
        }
        long cutoffTime = nowSecs - actualMillisAgo;
        List<TokenPriceEntry> filteredPrices = range;
        if (chartRange != ChartRange.ALL) {
            if (range != null) {
                ArrayList<TokenPriceEntry> inRange = new ArrayList<>();
                for (TokenPriceEntry element : range) {
                    long elementSecs = element.timestamp / 1000;
                    // Both ends are inclusive, and entries dated after now are dropped. With now =
                    // 100000 s and HOUR, the cutoff is 96400, so an entry at 96400000 ms is kept.
                    if (cutoffTime <= elementSecs && elementSecs <= nowSecs) {
                        inRange.add(element);
                    }
                }
                filteredPrices = inRange;
            } else {
                // A null source list stays null through every later step; an empty one yields an
                // empty result.
                filteredPrices = null;
            }
        }
        int MAX_POINTS = 300;
        List<TokenPriceEntry> downsampledPrices = filteredPrices;
        // Keep every second point until the series is small enough
        while ((downsampledPrices == null ? 0 : downsampledPrices.size()) > MAX_POINTS) {
            if (downsampledPrices != null) {
                ArrayList<TokenPriceEntry> everyOther = new ArrayList<>();
                int index = 0;
                for (TokenPriceEntry entry : downsampledPrices) {
                    int nextIndex = index + 1;
                    // An index past Integer.MAX_VALUE wraps negative, and that is reported as an
                    // overflow.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    if (index % 2 == 0) {
                        everyOther.add(entry);
                    }
                    index = nextIndex;
                }
                downsampledPrices = everyOther;
            } else {
                downsampledPrices = null;
            }
        }
        List<TokenPriceEntry> result = null;
        if (downsampledPrices != null) {
            HashSet<Long> seenTimestamps = new HashSet<>();
            ArrayList<TokenPriceEntry> distinctPrices = new ArrayList<>();
            for (TokenPriceEntry entry : downsampledPrices) {
                // HashSet.add is false for a timestamp already seen, so the first entry in list
                // order wins.
                if (seenTimestamps.add(entry.timestamp)) {
                    distinctPrices.add(entry);
                }
            }
            // Sorted in ascending time order; the result is null only when the chosen list was
            // null.
            result = CollectionsKt.sortedWith(distinctPrices, new PriceTimestampComparator<>());
        }
        return result;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TokenPriceHistory)) {
            return false;
        }
        TokenPriceHistory tokenPriceHistory = (TokenPriceHistory) other;
        if (!Intrinsics.areEqual(this.dailyPrices, tokenPriceHistory.dailyPrices)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quarterlyPrices, tokenPriceHistory.quarterlyPrices)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.yearlyPrices, tokenPriceHistory.yearlyPrices)) {
            return false;
        }
        return Intrinsics.areEqual(this.allTimePrices, tokenPriceHistory.allTimePrices);
    }


    public final int hashCode() {
        // Combines the four list hashes with multiplier 31, counting a null list as 0, from the
        // same fields equals compares.
        return ((((((this.dailyPrices == null ? 0 : this.dailyPrices.hashCode()) * 31) + (this.quarterlyPrices == null ? 0 : this.quarterlyPrices.hashCode())) * 31) + (this.yearlyPrices == null ? 0 : this.yearlyPrices.hashCode())) * 31) + (this.allTimePrices == null ? 0 : this.allTimePrices.hashCode());
    }


    public final String toString() {
        // Prints every list in full, so long histories give long strings.
        return "TokenPriceHistory(dailyPrices=" + this.dailyPrices + ", quarterlyPrices=" + this.quarterlyPrices + ", yearlyPrices=" + this.yearlyPrices + ", allTimePrices=" + this.allTimePrices + ')';
    }
}
