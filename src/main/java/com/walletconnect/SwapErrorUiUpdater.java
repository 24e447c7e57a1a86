/*
 * Reacts to a swap error reason by turning the matching action button into a retry button and
 * showing an error message on the review screen. An approval failure updates the approve button,
 * names the token in its message and hides the approve description. Every other reason updates the
 * swap button and shows a general swap error message. When the fragment's binding is null, no view
 * changes.
 */
package com.walletconnect;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.google.android.material.button.MaterialButton;

import fenbenia.digital.R;
import fenbenia.digital.data.dto.swap.SwapErrorReason;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SwapErrorUiUpdater extends Lambda implements Function1 {
    public final SwapReviewFragment fragment;

    public SwapErrorUiUpdater(SwapReviewFragment swapReviewFragment) {
        super(1);
        this.fragment = swapReviewFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        SwapErrorReason reason = (SwapErrorReason) obj;
        Drawable image;
        // Only ApproveFailed carries the token symbol used in the message text.
        if (reason instanceof SwapErrorReason.ApproveFailed) {
            String tokenSymbol = ((SwapErrorReason.ApproveFailed) reason).getSymbol();
            SwapReviewBinding binding = this.fragment.binding;
            if (binding != null) {
                SwapReviewFragment swapReviewFragment = this.fragment;
                // requireContext throws IllegalStateException if the fragment is not attached to a
                // context.
                image = ContextCompat.getDrawable(swapReviewFragment.requireContext(), R.drawable.ic_retry);
                MaterialButton materialButton = binding.approveBtn;
                materialButton.setIcon(image);
                materialButton.setText(swapReviewFragment.getString(R.string.SwapReview_Text_RetryApprove));
                String message = swapReviewFragment.getString(R.string.SwapReview_Text_ApproveErrorMessage, tokenSymbol);
                TextView errorMsgTV = binding.errorTV;
                errorMsgTV.setText(message);
                ThemeUtils.show(errorMsgTV);
                TextView tokenAddressTV = binding.approveDescriptionTV;
                Intrinsics.checkNotNullExpressionValue(tokenAddressTV, "approveDescriptionTV");
                ThemeUtils.hide(tokenAddressTV);
                Unit unit = Unit.INSTANCE;
            }
        } else {
            // Any other reason lands here; unlike the approve path, this one leaves the approve
            // description as it was.
            SwapReviewBinding binding2 = this.fragment.binding;
            if (binding2 != null) {
                SwapReviewFragment swapReviewFragment2 = this.fragment;
                image = ContextCompat.getDrawable(swapReviewFragment2.requireContext(), R.drawable.ic_retry);
                MaterialButton materialButton2 = binding2.swapBtn;
                materialButton2.setIcon(image);
                materialButton2.setText(swapReviewFragment2.getString(R.string.SwapReview_Text_RetrySwap));
                String message2 = swapReviewFragment2.getString(R.string.SwapReview_Text_SwapErrorMessage);
                TextView errorMsgTV2 = binding2.errorTV;
                errorMsgTV2.setText(message2);
                ThemeUtils.show(errorMsgTV2);
                Unit unit2 = Unit.INSTANCE;
            }
        }
        // Returns Unit whether or not the views were updated.
        return Unit.INSTANCE;
    }
}
