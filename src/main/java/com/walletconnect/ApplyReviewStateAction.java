/*
 * A one-argument Kotlin lambda that fills a token details page from a Pair. The first element
 * becomes the title text and the second the value text. The row and value views then get click
 * listeners that copy the fragment's token address.
 */
package com.walletconnect;

import fenbenia.digital.databinding.FragmentTokenDetailsPageBinding;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ApplyReviewStateAction extends Lambda implements Function1 {
    public final FragmentTokenDetailsPageBinding binding;
    public final TokenDetailsFragment fragment;

    public ApplyReviewStateAction(FragmentTokenDetailsPageBinding tokenDetailsBinding2, TokenDetailsFragment tokenDetailsFragment) {
        super(1);
        this.binding = tokenDetailsBinding2;
        this.fragment = tokenDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both Pair elements are cast to CharSequence, so a non-null element of any other type
        // fails with ClassCastException when invoke runs.
        Pair pair2 = (Pair) obj;
        FragmentTokenDetailsPageBinding tokenDetailsBinding2 = this.binding;
        tokenDetailsBinding2.titleView.setText((CharSequence) pair2.getFirst());
        tokenDetailsBinding2.valueView.setText((CharSequence) pair2.getSecond());
        // The listeners read tokenAddress from the view model at click time, so a later address
        // change is copied without re-running invoke; each call replaces any listeners set by an
        // earlier call.
        TokenDetailsFragment fragment = this.fragment;
        // Both copy the token address; the row tells the view model, the value shows the copied dialog.
        tokenDetailsBinding2.rowView.setOnClickListener(v -> {
            PriceFormatter.copyToClipboard(fragment.getStateViewModel().tokenAddress, fragment.getString(fenbenia.digital.R.string.tokenAddressClipboardName), fragment.requireContext(), false);
            fragment.getStateViewModel().onAddressCopied();
        });
        tokenDetailsBinding2.valueView.setOnClickListener(v -> {
            PriceFormatter.copyToClipboard(fragment.getStateViewModel().tokenAddress, fragment.getString(fenbenia.digital.R.string.tokenAddressClipboardName), fragment.requireContext(), false);
            fragment.getStateViewModel().showCopiedDialog();
        });
        return Unit.INSTANCE;
    }
}
