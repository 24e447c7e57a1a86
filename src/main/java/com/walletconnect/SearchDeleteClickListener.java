/*
 * Handles the swipe delete action on the search list. Given an item position, it reads the view
 * model's current item list and asks the view model to remove that entry from history only when it
 * is an InputItem.ModelItem. It always returns Unit.
 */
package com.walletconnect;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SearchDeleteClickListener extends Lambda implements Function1 {
    public final SearchFragment fragment;

    public SearchDeleteClickListener(SearchFragment searchFragment) {
        super(1);
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        BrowserViewModel viewModel = this.fragment.getStateViewModel();
        List list = (List) viewModel.getItems().getValue();
        // When the list has no value yet, nothing is removed.
        if (list != null) {
            InputItem inputItem = (InputItem) list.get(intValue);
            if (inputItem != null && (inputItem instanceof InputItem.ModelItem)) {
                viewModel.removeHistoryItem(inputItem);
            }
        }
        return Unit.INSTANCE;
    }
}
