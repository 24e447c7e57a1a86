/*
 * One click listener class serves several screens: type picks the branch in onClick, and first and
 * second carry the two objects that branch casts and uses. Types 0 and 2 forward list item values
 * to a view holder's callback. Type 1 steps a WebView forward and closes a popup, type 3 opens the
 * review menu popup, and type 4 continues from the recipient input. Every other value reports a
 * connected wallet click. A type paired with the wrong objects fails with ClassCastException only
 * when clicked, not at construction.
 */
package com.walletconnect;

import android.text.Editable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import fenbenia.digital.R;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler3 implements View.OnClickListener {
    /**
     * Selects the onClick branch; values outside 0 to 4 fall into the default branch.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public ClickHandler3(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        Object obj;
        boolean z = true;
        int i = 0;
        switch (this.type) {
            case 0:
                // The holder's clickListener is cast to Function2 here and to Function1 in type 2,
                // so each type needs a holder built with the matching callback shape; here it gets
                // firstValue then secondValue.
                ListItemViewHolder listItemViewHolder = (ListItemViewHolder) this.first;
                ItemModel itemModel = (ItemModel) this.second;
                Intrinsics.checkNotNullParameter(listItemViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(itemModel, "$item");
                ((Function2) listItemViewHolder.clickListener).invoke(itemModel.firstValue, itemModel.secondValue);
                return;
            case 1:
                SearchFragment preloadWebFragment = (SearchFragment) this.first;
                PopupWindow popupWindow = (PopupWindow) this.second;
                Intrinsics.checkNotNullParameter(preloadWebFragment, "this$0");
                Intrinsics.checkNotNullParameter(popupWindow, "$this_run");
                // The WebView is fetched again before goForward and null-checked both times; the
                // popup is dismissed whether or not a forward step happened.
                WebView webView = preloadWebFragment.getWebView();
                if (webView == null || !webView.canGoForward()) {
                    z = false;
                }
                if (z) {
                    WebView webView2 = preloadWebFragment.getWebView();
                    if (webView2 != null) {
                        webView2.goForward();
                    }
                }
                popupWindow.dismiss();
                return;
            case 2:
                ListItemViewHolder listItemViewHolder2 = (ListItemViewHolder) this.first;
                // Only the nested item's value is passed on, not the ModelItem itself.
                InputItem.ModelItem modelItem = (InputItem.ModelItem) this.second;
                Intrinsics.checkNotNullParameter(listItemViewHolder2, "this$0");
                Intrinsics.checkNotNullParameter(modelItem, "$item");
                ((Function1) listItemViewHolder2.clickListener).invoke(modelItem.item.value);
                return;
            case 3:
                ReviewBinding reviewBinding = (ReviewBinding) this.first;
                ReviewFragment reviewFragment = (ReviewFragment) this.second;
                int i3 = ReviewFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(reviewBinding, "$this_run");
                Intrinsics.checkNotNullParameter(reviewFragment, "this$0");
                // The popup is anchored to recipientTV; its open-in label and icon are filled only
                // when a contact is selected, while both menu handlers get the fragment and this
                // popup in every case.
                PopupWindow menuWindow = AmountUtils.showPopup(reviewBinding.recipientTV, R.layout.menu_review_fragment);
                MenuReviewFragmentBinding menuBinding = MenuReviewFragmentBinding.bind(menuWindow.getContentView());
                ContactModel contactModel = (ContactModel) reviewFragment.getViewModel().selectedContact.getValue();
                if (contactModel != null) {
                    NetworkTypeEnum networkTypeEnum = contactModel.networkType;
                    // With a null network type the scan name stays empty and the icon id passed is
                    // 0, since i is never changed from its initial value.
                    String scanName = "";
                    if (networkTypeEnum != null) {
                        scanName = reviewFragment.getString(networkTypeEnum.getScanNameRes());
                        if (scanName == null) {
                            scanName = "";
                        }
                    }
                    ((TextView) menuBinding.openInView).setCompoundDrawablesRelativeWithIntrinsicBounds(networkTypeEnum != null ? networkTypeEnum.getBlackIcon() : i, 0, 0, 0);
                    TextView textView = (TextView) menuBinding.openInView;
                    textView.setText(reviewFragment.getString(R.string.WalletDetails_Open_in) + ' ' + scanName);
                }
                ((TextView) menuBinding.openInView).setOnClickListener(new MenuClickListener(4, reviewFragment, menuWindow));
                ((TextView) menuBinding.otherActionView).setOnClickListener(new ClickHandler7(3, reviewFragment, menuWindow));
                return;
            case 4:
                RecipientFragment recipientFragment = (RecipientFragment) this.first;
                RecipientBinding recipientBinding = (RecipientBinding) this.second;
                int i4 = RecipientFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(recipientFragment, "this$0");
                Intrinsics.checkNotNullParameter(recipientBinding, "$this_run");
                RecipientViewModel stateViewModel = recipientFragment.getStateViewModel();
                // Null input text becomes an empty string, so the coroutine always receives a
                // non-null String.
                Editable text = ((EditText) recipientBinding.inputField).getText();
                if (text != null) {
                    obj = text.toString();
                } else {
                    obj = null;
                }
                if (obj == null) {
                    obj = "";
                }
                stateViewModel.launch(null, new RecipientContinueCoroutine(stateViewModel, (String) obj, null));
                return;
            default:
                // Reached by any type outside 0 to 4; passes the entry's value to onItemClick.
                ConnectedWalletViewHolder connectedWalletViewHolder = (ConnectedWalletViewHolder) this.first;
                WalletEntry walletEntry = (WalletEntry) this.second;
                int i5 = ConnectedWalletViewHolder.NO_FLAGS;
                Intrinsics.checkNotNullParameter(connectedWalletViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(walletEntry, "$it");
                connectedWalletViewHolder.onItemClick.invoke(walletEntry.value);
                return;
        }
    }
}
