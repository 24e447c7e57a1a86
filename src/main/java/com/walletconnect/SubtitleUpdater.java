/*
 * Callback that takes the chosen wallet and sets the recipient screen's toolbar subtitle. The
 * subtitle is a localized transfer label followed by the wallet address shortened in the middle.
 * The shortened address is also passed as the span target, coloured with the theme's accent and
 * made clickable through a SubtitleClickListener for the fragment.
 */
package com.walletconnect;

import fenbenia.digital.databinding.FragmentRecipientBinding;
import fenbenia.digital.resources.FenbeniaToolbar;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SubtitleUpdater extends Lambda implements Function1 {
    public final FragmentRecipientBinding binding;
    public final RecipientFragment fragment;

    public SubtitleUpdater(FragmentRecipientBinding recipientBinding, RecipientFragment recipientFragment) {
        super(1);
        this.binding = recipientBinding;
        this.fragment = recipientFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        TotalWalletModel totalWalletModel = (TotalWalletModel) obj;
        ((FenbeniaToolbar) this.binding.toolbar).setSubtitleText(PriceFormatter.makeClickableSpan(this.fragment.requireContext().getString(fenbenia.digital.R.string.Transfer_From_Text) + " " + PriceFormatter.abbreviateMiddle(totalWalletModel.getWalletAddress()), ViewUtilsKt.resolveThemeAttribute(this.fragment.requireContext(), fenbenia.digital.R.attr.TextAccent).data, PriceFormatter.abbreviateMiddle(totalWalletModel.getWalletAddress()), new SubtitleClickListener(this.fragment)));
        return Unit.INSTANCE;
    }
}
