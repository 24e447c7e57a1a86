/*
 * Updates the discover screen's wallet header from a wallet model: the scan button, the network
 * icon, the wallet name and a watch-only eye marker.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import fenbenia.digital.databinding.FragmentDiscoverBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalletViewUpdater extends Lambda implements Function1 {
    public final FragmentDiscoverBinding binding;

    public WalletViewUpdater(FragmentDiscoverBinding walletBinding) {
        super(1);
        this.binding = walletBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // obj must be a non-null TotalWalletModel; a null fails at the first method call.
        TotalWalletModel totalWalletModel2 = (TotalWalletModel) obj;

        FragmentDiscoverBinding walletBinding = this.binding;
        View imageView = walletBinding.scanIV;
        Intrinsics.checkNotNullExpressionValue(imageView, "scanIV");
        // 0 is VISIBLE and 8 is GONE, so the scan button shows only for wallets that aren't
        // watch-only and takes no space otherwise.
        imageView.setVisibility(!totalWalletModel2.isWatchOnly() ? 0 : 8);
        walletBinding.walletIconIV.setImageResource(totalWalletModel2.getNetwork().getWalletIcon());
        TextView textView = (TextView) walletBinding.selectedAddressTV;
        textView.setText(totalWalletModel2.getName());
        CardView cardView = (CardView) walletBinding.iconVG;
        Intrinsics.checkNotNullExpressionValue(cardView, "iconVG");
        // The icon card and the name label are shown on every call.
        ThemeUtils.show(cardView);
        Intrinsics.checkNotNullExpressionValue(textView, "selectedAddressTV");
        ThemeUtils.show(textView);
        if (totalWalletModel2.isWatchOnly()) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, fenbenia.digital.R.drawable.ic_eye, 0);
        } else {
            // Clearing all four drawables removes an eye left by an earlier watch-only wallet when
            // the view is reused for another wallet.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
