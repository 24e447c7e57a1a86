/*
 * Reacts to each new search item list. It submits the list to the adapter and recomputes which
 * positions the swipe callback treats as non-movable. It then installs a span-size lookup built
 * from the same list on the grid layout manager. The fragment's search controller must already be
 * set, or the call throws.
 */
package com.walletconnect;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemsObserver extends Lambda<Unit> implements Function1<List<InputItem>, Unit> {
    public final SearchFragment fragment;
    public final GridLayoutManager layoutManager;

    public ItemsObserver(SearchFragment searchFragment, GridLayoutManager gridLayoutManager) {
        super(1);
        this.fragment = searchFragment;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public final Unit invoke(List<InputItem> items) {
        SearchFragment searchFragment = this.fragment;
        searchFragment.getSearchAdapter().submitList(items);
        SwipeActionsCallback swipeActionsCallback = searchFragment.getSearchController();
        if (swipeActionsCallback == null) {
            // searchController must be set before the first emission.
            Intrinsics.throwUninitializedPropertyAccessException("searchController");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(items, "it");
        // Every position except those of model items with a non-negative id
        ArrayList positions = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        int index = 0;
        for (Object element : items) {
            int next = index + 1;
            // index becomes negative only after int overflow, which is reported as an error.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            InputItem inputItem = (InputItem) element;
            // For example, [header, model with id 5, model with id -1] gives [0, -1, 2], so
            // positions 0 and 2 become non-movable.
            positions.add(Integer.valueOf(((inputItem instanceof InputItem.ModelItem) && ((InputItem.ModelItem) inputItem).model.rawId >= 0L) ? -1 : index));
            index = next;
        }
        ArrayList nonMovablePositions = new ArrayList();
        // This drops the -1 markers and keeps only real positions.
        for (Object position : positions) {
            if (((Number) position).intValue() >= 0) {
                nonMovablePositions.add(position);
            }
        }
        swipeActionsCallback.nonMovablePositions = nonMovablePositions;
        // A new lookup is set on every emission because it captures this particular list.
        this.layoutManager.setSpanSizeLookup(new ItemSpanSizeLookup(items));
        return Unit.INSTANCE;
    }
}
