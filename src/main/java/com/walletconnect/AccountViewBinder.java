/*
 * Binds one Choice model onto the token details screen each time it is invoked. It rebinds the
 * toolbar second-icon handler and the deposit, send and add-private-key click handlers so they
 * capture the current model. It then sets the name text and switches the layout between watch-only
 * and normal mode. The binding and fragment are captured at construction and shared by every
 * invocation, so repeated calls overwrite the earlier handlers and visibility.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;

import fenbenia.digital.resources.FenbeniaToolbar;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountViewBinder extends Lambda implements Function1 {
    public final TokenDetailsBinding $binding;
    public final TokenDetailsFragment2 this$0;

    public AccountViewBinder(TokenDetailsBinding binding, TokenDetailsFragment2 tokenDetailsFragment) {
        super(1);
        this.$binding = binding;
        this.this$0 = tokenDetailsFragment;
    }

    @Override
    public final Object invoke(Object model) {
        Choice choiceModel = (Choice) model;
        TokenDetailsBinding binding = this.$binding;
        FenbeniaToolbar fenbeniaToolbar = binding.toolbar;

        Intrinsics.checkNotNullExpressionValue(fenbeniaToolbar, "toolbar");
        final TokenDetailsFragment2 tokenDetailsFragment = this.this$0;
        // Each listener is created again on every invocation, so a later call with a different
        // Choice replaces handlers that hold the old model.
        FenbeniaToolbar.setOnSecondIconClickListener(fenbeniaToolbar, new TokenDetailsFragment2ViewBinder(tokenDetailsFragment, choiceModel));

        final View depositButton = binding.depositButton;
        Intrinsics.checkNotNullExpressionValue(depositButton, "depositButton");
        depositButton.setOnClickListener(new ClickListenerAdapter(new TokenDetailsFragment2ViewBinderDepositClickAction(tokenDetailsFragment, choiceModel)));

        final View sendButton = binding.sendButton;
        Intrinsics.checkNotNullExpressionValue(sendButton, "sendButton");
        sendButton.setOnClickListener(new ClickListenerAdapter(new SendClickAction(tokenDetailsFragment, choiceModel)));

        final View addPrivateKeyButton = binding.addPrivateKeyButton;
        Intrinsics.checkNotNullExpressionValue(addPrivateKeyButton, "addPrivateKeyButton");
        addPrivateKeyButton.setOnClickListener(new ClickListenerAdapter(new TokenDetailsFragment2ViewBinderAddPrivateKeyClickAction(tokenDetailsFragment, choiceModel)));

        binding.nameText.setText(choiceModel.name);

        // Both branches set every affected view explicitly because the same binding is reused
        // across invocations. A model that changes from watch-only to normal must undo the eye
        // icon and the hidden buttons.
        if (choiceModel.isWatchOnly()) {
            // The arguments are start, top, end and bottom, so the eye drawable appears after the
            // name. Watch-only mode hides deposit and send and shows only the add-private-key
            // action.
            binding.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, fenbenia.digital.R.drawable.ic_eye, 0);
            StringUtils.hide(depositButton);
            StringUtils.hide(sendButton);
            addPrivateKeyButton.setVisibility(View.VISIBLE);
            // The toolbar's viewBinding and its menu image are both null-checked, so the menu
            // image is only touched when present.
            WalletItemBinding viewBinding = fenbeniaToolbar.viewBinding;
            if (viewBinding != null) {
                ImageView menuImage = viewBinding.menuImage;
                if (menuImage != null) {
                    StringUtils.hide(menuImage);
                }
            }
        }
        else {
            binding.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            depositButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            StringUtils.hide(addPrivateKeyButton);
            WalletItemBinding viewBinding = fenbeniaToolbar.viewBinding;
            if (viewBinding != null) {
                ImageView menuImage = viewBinding.menuImage;
                if (menuImage != null) {
                    menuImage.setVisibility(View.VISIBLE);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
