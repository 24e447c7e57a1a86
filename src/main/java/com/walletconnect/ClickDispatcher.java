/*
 * One click listener carries three click actions, chosen by kind, and casts owner and target
 * differently in each case. Kind 0 starts clearing history through the collection fragment's view
 * model and closes the popup. Kind 1 empties the currency search field, hides the keyboard, resets
 * the query and scrolls the list to the top. Any other kind passes the first wallet of a group to
 * the holder's add-networks callback.
 */
package com.walletconnect;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public ClickDispatcher(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        Object owner = this.owner;
        // The caller must pair each kind with matching owner and target types; a mismatch fails
        // with ClassCastException only when the click happens.
        switch (kind) {
            case 0: {
                CollectionDetailsFragment collectionDetailsFragment = (CollectionDetailsFragment) owner;
                PopupWindow this_run = (PopupWindow) target;
                Intrinsics.checkNotNullParameter(collectionDetailsFragment, "this$0");
                Intrinsics.checkNotNullParameter(this_run, "$this_run");
                HistoryViewModel stateViewModel = collectionDetailsFragment.getStateViewModel();
                stateViewModel.launchTracked(null, new ClearHistoryAction(stateViewModel, null));
                this_run.dismiss();
                return;
            }
            case 1: {
                // Here owner is the binding and target the fragment, the reverse of case 0.
                CurrencySelectionBinding binding = (CurrencySelectionBinding) owner;
                CurrencySelectionFragment fragment = (CurrencySelectionFragment) target;
                int i = CurrencySelectionFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(binding, "$this_run");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                EditText editText = binding.searchField;
                editText.setText("");
                FocusUtils.hideKeyboard(editText);
                editText.clearFocus();
                fragment.getStateViewModel().setQuery("");
                binding.recycler.scrollToPosition(0);
                return;
            }
            default: {
                WalletGroupViewHolder holder = (WalletGroupViewHolder) owner;
                WalletsListUiModel.WalletGroupUiModel walletGroup = (WalletsListUiModel.WalletGroupUiModel) target;
                int i2 = WalletGroupViewHolder.viewType;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(walletGroup, "$item");
                // CollectionsKt.first throws NoSuchElementException when the group's wallets list
                // is empty.
                holder.onAddNetworksClick.invoke(CollectionsKt.first(walletGroup.wallets).wallet);
                return;
            }
        }
    }
}
