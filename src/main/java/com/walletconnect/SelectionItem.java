/*
 * Contract for a Parcelable item with a selection of type S, Long IDs and ranges, display text, a
 * key, an expanded flag and a clear operation.
 */
package com.walletconnect;

import android.os.Parcelable;
import android.view.View;

import java.util.Collection;

public interface SelectionItem<S> extends Parcelable {
    Collection<Long> getIds();
    int getItemCount();

    S getSelection();

    View getRootView();

    Collection<ValuePair<Long, Long>> getRanges();

    String getTitle();

    String getSubtitle();

    String getKey();

    boolean isExpanded();

    void clear();
}
