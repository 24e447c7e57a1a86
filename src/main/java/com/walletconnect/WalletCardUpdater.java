/*
 * Updates the swap screen's wallet card for a chosen wallet. It sets the network's wallet icon and
 * the wallet name, shows the card, and switches between watch-only and full-wallet controls. It
 * writes through the fragment's binding and does nothing when that binding is null, returning Unit
 * either way.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import fenbenia.digital.databinding.FragmentSwapBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalletCardUpdater extends Lambda implements Function1 {
    public final SwapFragment fragment;

    public WalletCardUpdater(SwapFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        TotalWalletModel choice = (TotalWalletModel) o;
        Intrinsics.checkNotNullExpressionValue(choice, "it");
        SwapFragment swapFragment = this.fragment;
        FragmentSwapBinding binding = swapFragment.binding;
        // A null binding means the fragment has no view to update, so the choice is ignored.
        if (binding != null) {
            ImageView imageView = binding.walletIcon;
            int walletIcon = choice.getNetwork().getWalletIcon();
            imageView.setImageResource(walletIcon);
            TextView textView = binding.walletNameTV;
            String name = choice.getName();
            textView.setText(name);
            CardView cardView = binding.iconVG;
            Intrinsics.checkNotNullExpressionValue(cardView, "iconVG");
            ViewUtilsKt.show(cardView);
            ViewUtilsKt.show(textView);
            // Watch-only wallets get an eye icon after the name and the add-private-key button in
            // place of the review button.
            if (choice.isWatchOnly()) {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, fenbenia.digital.R.drawable.ic_eye, 0);
                View reviewButton = binding.reviewBtn;
                Intrinsics.checkNotNullExpressionValue(reviewButton, "reviewBtn");
                ViewUtilsKt.hide(reviewButton);
                Button addPrivateKeyButton = binding.addPrivateKeyBtn;
                Intrinsics.checkNotNullExpressionValue(addPrivateKeyButton, "addPrivateKeyBtn");
                ViewUtilsKt.show(addPrivateKeyButton);
            } else {
                Button addPrivateKeyButton = binding.addPrivateKeyBtn;
                Intrinsics.checkNotNullExpressionValue(addPrivateKeyButton, "addPrivateKeyBtn");
                ViewUtilsKt.hide(addPrivateKeyButton);
                View reviewButton = binding.reviewBtn;
                Intrinsics.checkNotNullExpressionValue(reviewButton, "reviewBtn");
                ViewUtilsKt.show(reviewButton);
                // The review button's listener is set on every call, so it acts on the latest
                // chosen wallet.
                reviewButton.setOnClickListener(new ActionClickListener(5, swapFragment, choice));
                // Clearing the compound drawables removes an eye icon left by an earlier
                // watch-only choice.
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            Unit unit = Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
