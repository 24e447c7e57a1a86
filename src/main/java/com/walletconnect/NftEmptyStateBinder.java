/*
 * Updates the dashboard's selected-address header and empty NFT state each time it is called with
 * a Choice. The generic invoke casts its argument and delegates to the typed invoke. That method
 * reads the watch-only flag and the network to decide which views to show, which empty-state text
 * to use and whether the add button responds.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import fenbenia.digital.R;
import fenbenia.digital.data.dto.AddressTypeEnum;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NftEmptyStateBinder extends Lambda implements Function1 {
    public final DashboardBinding $this_with;
    public final DashboardFragment this$0;

    public NftEmptyStateBinder(DashboardBinding binding, DashboardFragment fragment) {
        super(1);
        this.$this_with = binding;
        this.this$0 = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Any argument that is not a Choice fails here with ClassCastException; Unit is returned
        // to satisfy Function1.
        this.invoke((Choice) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Choice choice) {
        DashboardBinding binding = this.$this_with;
        int scanVisibility;
        // 0 and 8 are View.VISIBLE and View.GONE, so watch-only choices lose the scan view
        // entirely.
        if (!choice.isWatchOnly()) {
            scanVisibility = 0;
        } else {
            scanVisibility = 8;
        }

        binding.scanView.setVisibility(scanVisibility);
        NetworkTypeEnum network = choice.network;
        // Only the VENOM network group gets a clickable, visible add button; every other group
        // shows the EVM text instead.
        if (network.getNetworkGroup() == AddressTypeEnum.VENOM) {
            binding.emptyText.setText(this.this$0.getString(R.string.Dashboard_NoNFTFound_Venom_Text));
            binding.addNftButton.setClickable(true);
            binding.addNftButton.setFocusable(true);
            View addButton;
            addButton = binding.addNftButton;
            ViewUtilsKt.show(addButton);
            ImageView addImage;
            addImage = binding.addImageView;
            ViewUtilsKt.show(addImage);
        } else {
            binding.emptyText.setText(this.this$0.getString(R.string.Dashboard_NoNFTFound_EVM_Text));
            binding.addNftButton.setClickable(false);
            binding.addNftButton.setFocusable(false);
            View addButton;
            addButton = binding.addNftButton;
            ViewUtilsKt.setInvisible(addButton);
            ImageView addImage;
            addImage = binding.addImageView;
            ViewUtilsKt.hide(addImage);
        }

        ImageView walletIcon = binding.walletIconView;
        walletIcon.setImageResource(network.getWalletIcon());
        TextView selectedAddress = binding.selectedAddressView;
        if (choice.isWatchOnly()) {
            selectedAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_eye, 0);
        } else {
            // The eye drawable is cleared explicitly because the same views are updated again on
            // each later call.
            selectedAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        selectedAddress.setText(choice.name);
        CardView iconView;
        iconView = binding.iconView;
        // The header card and address view are shown on every call, whatever the network.
        ViewUtilsKt.show(iconView);
        ViewUtilsKt.show(selectedAddress);
    }
}
