/*
 * Handles a click that approves a dApp connection in the connect sheet. It marks the sheet
 * approved. If the request came from WalletConnect, it reports the approval for the sheet's site
 * through the wallet view model's tracked coroutine. Otherwise it passes the site URL, the
 * selected wallet's address, the provider and the primary flag to the in-page view model. The
 * sheet is dismissed either way.
 */
package com.walletconnect;

import android.view.View;

import java.util.Objects;

import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderClickListener implements View.OnClickListener {
    public final ConnectDAppSheet fragment;
    public final boolean isPrimary;
    public final String provider;
    public final String url;

    public ProviderClickListener(ConnectDAppSheet fragment, String url, String provider, boolean isPrimary) {
        this.fragment = fragment;
        this.url = url;
        this.provider = provider;
        this.isPrimary = isPrimary;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConnectDAppSheet fragment = this.fragment;
        String siteUrl = this.url;
        String provider = this.provider;
        boolean isPrimary = this.isPrimary;
        int i = ConnectDAppSheet.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(provider, "$provider");
        // Set before branching, so the sheet counts as approved even when the in-page call is
        // skipped.
        fragment.approved = true;
        if (fragment.isFromWalletConnect()) {
            WalletViewModel walletConnectViewModel = fragment.getWalletViewModel();
            // The WalletConnect path reads the site URL from the sheet itself, not from this
            // listener's url field.
            String siteUrl2 = fragment.getSiteUrl();
            Intrinsics.checkNotNullExpressionValue(siteUrl2, "siteUrl");
            walletConnectViewModel.launchTracked(null, c -> WalletConnectRequestApprovedCoroutineKt.onWalletConnectRequestApproved(walletConnectViewModel, siteUrl2, c));
        } else {
            InPageViewModel inPageViewModel = fragment.getInPageViewModel();
            Objects.requireNonNull(inPageViewModel);
            // The call is skipped when the url is null or empty or the provider is empty. For
            // example, url "" sends nothing, yet the sheet still dismisses.
            if (!((siteUrl == null || siteUrl.length() == 0) || (provider.length() == 0))) {
                inPageViewModel.accept(siteUrl, fragment.getWalletViewModel().mutableSelectedWallet.getValue().getWalletAddress(), provider, isPrimary);
            }
        }
        // Runs on both paths, after the approval has been reported or skipped.
        fragment.dismiss();
    }
}
