/*
 * Read-only view of an address entry: title, subtitle, selection state, source and entries.
 */
package com.walletconnect;

import java.util.ArrayList;

public interface AddressSummary extends Type2 {

    String getTitle();

    String getSubtitle();

    boolean isSelected();

    CombinedSource getSource();

    ArrayList getEntries();
}
