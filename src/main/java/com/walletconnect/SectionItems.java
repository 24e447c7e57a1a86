/*
 * List item that holds session items and a wallet model, with its item type fixed at 1.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

public final class SectionItems implements ListItem2 {
    public final List<SessionItem> items;
    public final TotalWalletModel spec;
    public final int viewType;

    public SectionItems(final ArrayList items, final TotalWalletModel spec) {
        this.items = items;
        this.spec = spec;
        this.viewType = 1;
    }

    public SectionItems() {
        // The no-argument constructor always throws NullPointerException.
        throw null;
    }

    @Override
    public int getItemType() {
        return this.viewType;
    }
}
