/*
 * Holds a pageIndex and pageSize plus one entry list and three item lists, each exposed through
 * Collections.unmodifiableList.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResultGroup {

    public final int pageIndex;

    public final int pageSize;

    public final List<ResultEntry> entries;

    public final List<ResultItem> primary;

    public final List<ResultItem> secondary;

    public final List<ResultItem> tertiary;

    public ResultGroup(int pageIndex, int pageSize, ArrayList entries, List primary, List secondary, List tertiary) {
        this.pageIndex = pageIndex;

        this.pageSize = pageSize;

        // The wrappers are views, so later changes to the caller's lists still show through. A
        // null list fails here with NullPointerException.
        this.entries = Collections.unmodifiableList(entries);

        this.primary = Collections.unmodifiableList(primary);

        this.secondary = Collections.unmodifiableList(secondary);

        this.tertiary = Collections.unmodifiableList(tertiary);
    }
}
