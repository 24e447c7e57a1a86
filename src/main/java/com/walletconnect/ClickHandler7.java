/*
 * One listener class serves five different click targets, chosen by the kind given at
 * construction. first and second are cast to the types each branch expects, so kind and argument
 * types must match or the cast throws. Kind 0 checks that a phrase and its confirmation match.
 * Kind 1 reloads the browser page and closes a popup. Kind 2 opens a URL for the recipient. Kind 3
 * copies the recipient address to the clipboard. Any other kind starts verification of a custom
 * token address.
 */
package com.walletconnect;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import fenbenia.digital.R;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler7 implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickHandler7(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MnemonicVerifyBinding this_run = (MnemonicVerifyBinding) this.first;
                BackupFragment this$0 = (BackupFragment) this.second;
                int i = BackupFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_run, "$this_run");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                String phrase = this_run.firstInput.getText().toString();
                String confirmation = this_run.secondInput.getText().toString();
                View errorHint = this_run.errorHint;
                // The security notice dialog appears only when both fields are non-empty and
                // equal, and success then hides the error hint. A blank field or a mismatch shows
                // the hint instead.
                if (phrase.length() > 0 && confirmation.length() > 0 && Intrinsics.areEqual(phrase, confirmation)) {
                    BackupViewModel stateViewModel = this$0.getStateViewModel();
                    // The dialog is built from string resources for the title, the message and an
                    // Okay button.
                    stateViewModel.showDialog(new DialogParams(1, R.string.Mnemonic_SecurityNotice_Title, null, R.string.Mnemonic_SecurityNotice_Message, null, 0, R.string.Dialog_Button_Okay, 0, null, 948), stateViewModel);
                    Intrinsics.checkNotNullExpressionValue(errorHint, "errorHint");
                    ViewUtilsKt.hide(errorHint);
                } else {
                    Intrinsics.checkNotNullExpressionValue(errorHint, "errorHint");
                    // 0 is View.VISIBLE.
                    errorHint.setVisibility(0);
                }
                return;
            case 1:
                SearchFragment searchFragment = (SearchFragment) this.first;
                PopupWindow popup = (PopupWindow) this.second;
                int i2 = SearchFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                Intrinsics.checkNotNullParameter(popup, "$this_run");
                WebView webView = searchFragment.webView;
                // The reload runs only when a web view is present. The popup is dismissed either
                // way.
                if (webView != null) {
                    // This JavaScript URL makes the page reload itself.
                    webView.loadUrl("javascript:window.location.reload( true )");
                }
                popup.dismiss();
                return;
            case 2:
                TotalWalletModel selectedWallet = (TotalWalletModel) this.first;
                TransferRequestFragment transferFragment = (TransferRequestFragment) this.second;
                Intrinsics.checkNotNullParameter(transferFragment, "this$0");
                StringBuilder sb = new StringBuilder();
                // The URL is the network's scan URL followed directly by the recipient, with
                // nothing in between, so any path separator must come from getScanUrl.
                sb.append(selectedWallet.network.getScanUrl(true));
                // requestModel's value is cast straight to TransactionData, so it must be set
                // before this click.
                sb.append(((TransactionData) transferFragment.requestModel.getValue()).to);
                Uri uri = Uri.parse(sb.toString());
                Intrinsics.checkNotNullExpressionValue(uri, "parse(url)");
                PriceProvider0.openUri(transferFragment.requireContext(), uri);
                return;
            case 3:
                TransactionFormFragment formFragment = (TransactionFormFragment) this.first;
                PopupWindow dialog = (PopupWindow) this.second;
                int i3 = TransactionFormFragment.ENTRY_INDEX;
                Intrinsics.checkNotNullParameter(formFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                TransactionFormViewModel formViewModel = formFragment.getStateViewModel();
                // The copied address comes from the form's current state. A string resource
                // supplies the clip label.
                String clipboardString = formViewModel.getState().recipientAddress;
                ContextRepository contextRepository = formViewModel.contextRepository;
                String string = contextRepository.getString(R.string.recipientAddressClipboardName);
                PriceFormatter.copyToClipboard(clipboardString, string, contextRepository.getContext(), true);
                dialog.dismiss();
                return;
            default:
                AddCustomTokenBinding binding = (AddCustomTokenBinding) this.first;
                AddCustomTokenFragment tokenFragment = (AddCustomTokenFragment) this.second;
                int i4 = AddCustomTokenFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(binding, "$this_run");
                Intrinsics.checkNotNullParameter(tokenFragment, "this$0");
                // Surrounding whitespace is trimmed before the address is verified.
                String tokenAddress = StringSplitter.trim(binding.addressInput.getText().toString()).toString();
                AddCustomTokenViewModel addCustomTokenViewModel = (AddCustomTokenViewModel) tokenFragment.viewModel.getValue();
                Intrinsics.checkNotNullParameter(tokenAddress, "tokenAddress");
                // Verification runs as a coroutine tracked under the addingCustomToken key.
                addCustomTokenViewModel.launchTracked("addingCustomToken", new VerifyTokenAddressCoroutine(addCustomTokenViewModel, tokenAddress, null));
                return;
        }
    }
}
