/*
 * Fills the swap review screen from one review model. A null model shows the loading state. A
 * non-null one sets both token amounts and their USD lines, the token icons, the fee and slippage,
 * the price-impact warning and the two buttons, then dismisses progress. The binding and fragment
 * are captured once at construction and reused on every call.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import java.math.BigDecimal;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SwapReviewBinder extends Lambda implements Function1 {
    public final SwapReviewBinding binding;
    public final SwapReviewFragment fragment;

    public SwapReviewBinder(SwapReviewBinding swapReviewBinding, SwapReviewFragment swapReviewFragment) {
        super(1);
        this.binding = swapReviewBinding;
        this.fragment = swapReviewFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SwapReviewUiModel reviewData = (SwapReviewUiModel) obj;
        SwapReviewFragment fragment = this.fragment;
        if (reviewData != null) {
            SwapReviewBinding binding = this.binding;
            // The amount text and the symbol are joined by one space, so an amount rendered as 1.5
            // for ETH shows "1.5 ETH".
            binding.payTokenAmountTV.setText(BigDecimalExtensionsKt.formatPlain(reviewData.fromTokenAmount, 5, true, true) + " " + reviewData.fromToken.symbol);
            Object[] objArr = new Object[2];
            // toPlainString avoids exponent notation, so 1E+2 becomes "100" before formatDecimal
            // and padDecimals shape it with 2 as the precision argument.
            String plainString = reviewData.fromUsdAmount.toPlainString();
            Intrinsics.checkNotNullExpressionValue(plainString, "reviewData.fromUsdAmount.toPlainString()");
            objArr[0] = PriceFormatter.padDecimals(PriceFormatter.formatDecimal(plainString, 2, true, true));
            TokenModel tokenModel = reviewData.fromToken;
            // The pay line fills the second placeholder with the token name, while the receive
            // line below uses the symbol.
            objArr[1] = tokenModel.name;
            String from_usdText = fragment.getString(fenbenia.digital.R.string.SwapReview_Text_X_Y, objArr);
            TextView textView = binding.payUsdAmountTV;
            textView.setText(from_usdText);
            binding.getTokenAmountTV.setText(BigDecimalExtensionsKt.formatPlain(reviewData.toTokenAmount, 5, true, true) + " " + reviewData.toToken.symbol);
            Object[] objArr2 = new Object[2];
            String plainString2 = reviewData.toUsdAmount.toPlainString();
            Intrinsics.checkNotNullExpressionValue(plainString2, "reviewData.toUsdAmount.toPlainString()");
            objArr2[0] = PriceFormatter.padDecimals(PriceFormatter.formatDecimal(plainString2, 2, true, true));
            TokenModel tokenModel2 = reviewData.toToken;
            objArr2[1] = tokenModel2.symbol;
            String to_usdText = fragment.getString(fenbenia.digital.R.string.SwapReview_Text_X_Y, objArr2);
            TextView textView2 = binding.getUsdAmountTV;
            textView2.setText(to_usdText);
            ImageView fromIcon = binding.payTokenIV;
            String logo = tokenModel.logo;
            // An empty logo string falls back to the fragment's bundled token icon; otherwise
            // Glide loads the logo into the view, and requireContext throws if the fragment is
            // detached.
            if (logo.length() > 0) {
                Context contextA0 = fragment.requireContext();
                Glide.with(contextA0).load(logo).into(fromIcon);
            } else {
                fromIcon.setImageResource(fragment.tokenIcon());
            }
            ImageView toIcon = binding.getTokenIV;
            String logo2 = tokenModel2.logo;
            if (logo2.length() > 0) {
                Context contextA02 = fragment.requireContext();
                Glide.with(contextA02).load(logo2).into(toIcon);
            } else {
                toIcon.setImageResource(fragment.tokenIcon());
            }
            binding.gasFeeValueTV.setText(reviewData.gasFee);
            // Slippage is shown as a plain number with a percent sign, so 0.5 becomes "0.5%".
            binding.maxSlippageValueTV.setText(reviewData.slippage.toPlainString() + '%');
            // compareTo ignores scale and the test is strict: 5.00 hides the warning, while 5.01
            // shows it.
            if (reviewData.priceImpactPercentage.compareTo(new BigDecimal("5")) > 0) {
                binding.priceImpactTV.setText(reviewData.priceImpactText);
                View priceImpactVG = binding.priceImpactVG;
                Intrinsics.checkNotNullExpressionValue(priceImpactVG, "priceImpactVG");
                priceImpactVG.setVisibility(0);
            } else {
                View priceImpactVG2 = binding.priceImpactVG;
                Intrinsics.checkNotNullExpressionValue(priceImpactVG2, "priceImpactVG");
                ThemeUtils.hide(priceImpactVG2);
            }
            String symbol2 = tokenModel.symbol;
            // The approve label names the token being paid.
            binding.approveBtn.setText(fragment.getString(fenbenia.digital.R.string.SwapReview_Text_ApproveX, symbol2));
            MaterialButton approvalBTN = binding.swapBtn;
            // Swapping is enabled only with enough balance; otherwise the button is disabled and
            // shows the insufficient-funds text instead.
            if (reviewData.isEnoughBalance) {
                approvalBTN.setText(fragment.getString(fenbenia.digital.R.string.SwapReview_Text_SwapXY, symbol2, tokenModel2.symbol));
                approvalBTN.setEnabled(true);
            } else {
                approvalBTN.setEnabled(false);
                approvalBTN.setText(fragment.getString(fenbenia.digital.R.string.Swap_Button_InsufficientFunds));
            }
            // Progress is dismissed only after every view is filled.
            fragment.dismissProgress();
        } else {
            fragment.showLoading();
        }
        return Unit.INSTANCE;
    }
}
