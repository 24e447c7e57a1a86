/*
 * One click listener serves five behaviours: the which value picks one, and primary and secondary
 * are cast to the objects that behaviour needs, so they must match the case or the cast throws
 * ClassCastException. The cases cover the browser actions popup in search, clearing the search
 * field, adapter clicks on blockchain chips and on swap options, and resetting the currency
 * search. Each case checks its captured values for null before acting.
 */
package com.walletconnect;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import fenbenia.digital.R;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickHandler implements View.OnClickListener {
    public final int which;
    public final Object primary;
    public final Object secondary;

    public ViewClickHandler(int i, Object obj, Object obj2) {
        this.which = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Values 0 to 3 have their own cases; any other value, including a negative one, falls to
        // default and is handled as a swap option click.
        int kind = this.which;
        Object obj = this.secondary;
        Object obj2 = this.primary;
        switch (kind) {
            case 0:
                SearchBinding toolbar = (SearchBinding) obj2;
                SearchFragment preload = (SearchFragment) obj;
                Intrinsics.checkNotNullParameter(toolbar, "$this_run");
                Intrinsics.checkNotNullParameter(preload, "this$0");
                ImageView imageView = toolbar.moreIV;
                Intrinsics.checkNotNullExpressionValue(imageView, "moreIV");
                // Anchors a popup built from the browser actions layout at the more icon; its four
                // rows are looked up before any listener is attached.
                PopupWindow popupWindow = PopupHelpers.createPopup(imageView, R.layout.menu_browser_actions);
                View contentView = popupWindow.getContentView();
                // Holds the id of the view being looked up, for the error message.
                int missingId = R.id.backTV;
                TextView textView = (TextView) CryptoHelpers.findChildViewById(contentView, R.id.backTV);
                // Each lookup runs only if the previous one found its view, so a missing row stops
                // the chain and the exception names the first missing ID. For example, forwardTV
                // is named when backTV exists but forwardTV does not.
                if (textView != null) {
                    missingId = R.id.forwardTV;
                    TextView textView2 = (TextView) CryptoHelpers.findChildViewById(contentView, R.id.forwardTV);
                    if (textView2 != null) {
                        missingId = R.id.reloadTV;
                        TextView textView3 = (TextView) CryptoHelpers.findChildViewById(contentView, R.id.reloadTV);
                        if (textView3 != null) {
                            missingId = R.id.shareTV;
                            TextView textView4 = (TextView) CryptoHelpers.findChildViewById(contentView, R.id.shareTV);
                            if (textView4 != null) {
                                FrameLayout frameLayout = (FrameLayout) contentView;
                                WebView webView = preload.getWebView();
                                // Forward is shown (0, VISIBLE) only when there is a WebView that
                                // can go forward; otherwise it is GONE (8), including when
                                // getWebView returns null.
                                textView2.setVisibility((webView != null && webView.canGoForward()) ? 0 : 8);
                                // Listeners are attached only after all four rows are found, so a
                                // missing row leaves none of them attached.
                                textView2.setOnClickListener(new PopupActionListener(1, preload, popupWindow));
                                textView.setOnClickListener(new MenuClickListener(0, preload, popupWindow));
                                textView3.setOnClickListener(new PopupMenuActionListener(1, preload, popupWindow));
                                textView4.setOnClickListener(new SwitchClickListener(2, preload, popupWindow));
                                return;
                            }
                        }
                    }
                }
                // Reached only when a lookup fails; getResourceName turns the stored ID into its
                // resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(missingId)));
            case 1:
                SearchBinding searchBinding = (SearchBinding) obj2;
                SearchFragment searchFragment = (SearchFragment) obj;
                int i9 = SearchFragment.ID;
                Intrinsics.checkNotNullParameter(searchBinding, "$this_run");
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                EditText editText = searchBinding.searchET;
                Intrinsics.checkNotNullExpressionValue(editText, "searchET");
                // The keyboard is hidden first, then the fragment's clear callback runs with no
                // arguments.
                ErrorMapper.hideKeyboard(editText);
                searchFragment.onClearClick.invoke();
                return;
            case 2:
                // Case 2 and default call the same adapter callback and differ only in the item
                // passed: a blockchain chip here, a swap option below.
                ItemClickAdapter adapter = (ItemClickAdapter) obj2;
                CategoryItem.SelectedBlockchainChip selectedBlockchainChip = (CategoryItem.SelectedBlockchainChip) obj;
                int i10 = ItemClickAdapter.ID;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(selectedBlockchainChip, "$item");
                adapter.onItemClick.invoke(selectedBlockchainChip);
                return;
            case 3:
                CurrencySelectionBinding currencyBinding = (CurrencySelectionBinding) obj2;
                CurrencySelectionFragment currencySelectionFragment = (CurrencySelectionFragment) obj;
                int i11 = CurrencySelectionFragment.ID;
                Intrinsics.checkNotNullParameter(currencyBinding, "$this_run");
                Intrinsics.checkNotNullParameter(currencySelectionFragment, "this$0");
                // Clears the field, resets the view model query to the same empty string and
                // scrolls the list back to position 0, so text, filter and scroll stay in step.
                currencyBinding.searchInput.setText("");
                currencySelectionFragment.getViewModel().setQuery("");
                currencyBinding.currencyList.scrollToPosition(0);
                return;
            default:
                ItemClickAdapter swapAdapter = (ItemClickAdapter) obj2;
                SwapOption swapOption = (SwapOption) obj;
                int i12 = ItemClickAdapter.ID;
                Intrinsics.checkNotNullParameter(swapAdapter, "this$0");
                Intrinsics.checkNotNullParameter(swapOption, "$item");
                swapAdapter.onItemClick.invoke(swapOption);
                return;
        }
    }
}
