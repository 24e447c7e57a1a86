/*
 * Dispatches a view click to one of three behaviours, chosen by the integer mode given at
 * construction, by casting the shared target and item fields to the types that mode expects. Mode
 * 0 passes a suggestion's value to a holder's suggestion callback, and mode 1 passes an entry's
 * value to a holder's item callback. Any other mode opens a wallet menu popup anchored to the
 * clicked view and wires its share, copy, send and deposit actions to the fragment and wallet
 * model.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import fenbenia.digital.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final ListItem2 item;

    /**
     * The caller must pair mode with a matching target and item type; a mismatch only shows up as
     * a ClassCastException when the view is clicked.
     */
    public ClickHandler(Object target, ListItem2 item, int mode) {
        this.mode = mode;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ListItem2 item = this.item;
        Object target = this.target;
        // Every mode other than 0 and 1 takes the popup path, so mode 2 and mode 7 behave the
        // same.
        switch (mode) {
            case 0:
                CollectionViewHolder2 holder = (CollectionViewHolder2) target;
                InputItem.SuggestionItem item2 = (InputItem.SuggestionItem) item;
                int w = CollectionViewHolder2.TYPE_CHECKBOX;
                // These checks throw before the callback runs if the target or item is null.
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item2, "$item");
                ((Function1) holder.onSuggestionClick).invoke(item2.suggestion.value);
                return;
            case 1:
                AdapterViewHolder holder2 = (AdapterViewHolder) target;
                ListEntries.Entry entry = (ListEntries.Entry) item;
                int v = AdapterViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(holder2, "this$0");
                Intrinsics.checkNotNullParameter(entry, "$item");
                holder2.onItemClick.invoke(entry.value);
                return;
            default:
                WalletDetailsFragment fragment = (WalletDetailsFragment) target;
                TotalWalletModel walletDetails = (TotalWalletModel) item;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "view");
                Intrinsics.checkNotNullExpressionValue(walletDetails, "walletDetails");

                int requestCode = WalletDetailsFragment.REQUEST_CODE;
                // Inflates the wallet menu layout into a popup anchored to the clicked view; the
                // views bound below come from that popup's content view.
                WalletMenuPopup popupWindow = AmountUtils.createPopupWindow(view, R.layout.menu_wallet_details);
                ToolbarHolder bind = ToolbarHolder.bind(popupWindow.getContentView());
                TextView textView = (TextView) bind.shareTv;
                Intrinsics.checkNotNullExpressionValue(textView, "shareTV");
                // Each action listener gets the fragment, the wallet model and the popup, and is
                // wrapped in a ViewClickAdapter before it is set.
                ShareWalletListener listener = new ShareWalletListener(fragment, walletDetails, popupWindow);
                textView.setOnClickListener(new ViewClickAdapter(listener));
                TextView textView2 = (TextView) bind.copyWalletAddressTv;
                Intrinsics.checkNotNullExpressionValue(textView2, "copyWalletAddressTV");
                WalletAddressCopyListener listener2 = new WalletAddressCopyListener(fragment, walletDetails, popupWindow);
                textView2.setOnClickListener(new ViewClickAdapter(listener2));
                ((TextView) bind.sendTv).setEnabled(Intrinsics.areEqual(fragment.getStateViewModel().canTransact.getValue(), Boolean.TRUE));
                ((TextView) bind.depositTv).setEnabled(Intrinsics.areEqual(fragment.getStateViewModel().canTransact.getValue(), Boolean.TRUE));
                ((TextView) bind.sendTv).setTextColor(ViewUtilsKt.resolveThemeAttribute(fragment.requireContext(),
                        Intrinsics.areEqual(fragment.getStateViewModel().canTransact.getValue(), Boolean.TRUE) ? R.attr.TextPrimary : R.attr.TextSecondary).data);
                ((TextView) bind.depositTv).setTextColor(ViewUtilsKt.resolveThemeAttribute(fragment.requireContext(),
                        !Intrinsics.areEqual(fragment.getStateViewModel().canTransact.getValue(), Boolean.TRUE) ? R.attr.TextSecondary : R.attr.TextPrimary).data);
                // Send and deposit were just enabled and coloured from canTransact, which counts
                // as allowed only when it equals Boolean.TRUE, so a null or false value disables
                // both and uses the secondary text colour; their listeners are attached here
                // either way.
                TextView textView3 = (TextView) bind.sendTv;
                Intrinsics.checkNotNullExpressionValue(textView3, "sendTV");
                SendWalletListener listener3 = new SendWalletListener(fragment, walletDetails, popupWindow);
                textView3.setOnClickListener(new ViewClickAdapter(listener3));
                TextView textView4 = (TextView) bind.depositTv;
                Intrinsics.checkNotNullExpressionValue(textView4, "depositTV");
                DepositWalletListener listener4 = new DepositWalletListener(fragment, walletDetails, popupWindow);
                textView4.setOnClickListener(new ViewClickAdapter(listener4));
                return;
        }
    }
}
