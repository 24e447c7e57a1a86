/*
 * Turns a pair of network type (its q field) and gas model (its e field) into fee text, as a
 * one-argument Kotlin function returning Unit. Venom-group networks get their fee from
 * GasModel.toDecimals, and the refundable fee row is revealed when the selected token is not
 * native. Other networks show the maximum fee and a dollar value priced from the selected wallet
 * choice. Selections are read from the fragment's state view model on each call.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

import fenbenia.digital.data.dto.AddressTypeEnum;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Shows the fee for the given gas model and network in the fee views.
public final class FeeTextUpdater extends Lambda implements Function1 {

    /**
     * Views written on every call; this class only sets text and makes views visible, never hides
     * them.
     */
    public final FeeBinding binding;

    public final VenomReviewTransactionFragment viewModel;

    public FeeTextUpdater(FeeBinding feeBinding, VenomReviewTransactionFragment venomReviewTransactionFragment) {
        super(1);
        this.binding = feeBinding;
        this.viewModel = venomReviewTransactionFragment;
    }

    @Override
    public final Object invoke(Object pair) {
        FeeBinding feeBinding;
        ur4 pair2 = (ur4) pair;

        NetworkTypeEnum networkTypeEnum = (NetworkTypeEnum) pair2.q;
        if (networkTypeEnum.getNetworkGroup() == AddressTypeEnum.VENOM) {
            GasModel gasModel = (GasModel) pair2.e;
            FeeResult feeResultFromGasModel = gasModel.toDecimals(networkTypeEnum);
            this.binding.feeText.setText(((BigDecimal) feeResultFromGasModel.eth).toPlainString() + " " + networkTypeEnum.getCurrency());
            TokenModel value = (TokenModel) this.viewModel.getStateViewModel().selectedToken.d();
            // A null or native selected token leaves the refundable row as it was.
            if (value != null && !value.isNative) {
                String refundAmount = ((BigDecimal) feeResultFromGasModel.usd).toPlainString() + " " + networkTypeEnum.getCurrency();
                feeBinding = this.binding;
                feeBinding.refundableFeeValue.setText(refundAmount);
                View view = feeBinding.separator3View;
                Intrinsics.checkNotNullExpressionValue(view, "separator3View");
                view.setVisibility(0);
                feeBinding.refundableFeeValue.setVisibility(0);
                View textView = feeBinding.refundableFeeTV;
                Intrinsics.checkNotNullExpressionValue(textView, "refundableFeeTV");
                textView.setVisibility(0);
            }
        } else {
            TextView textView2 = this.binding.feeText;
            GasModel gasModel2 = (GasModel) pair2.e;
            // Non-Venom networks show the maximum fee rather than the toDecimals conversion used
            // above.
            textView2.setText(gasModel2.getMaxFeeEth().toPlainString() + " " + ((NetworkTypeEnum) pair2.q).getCurrency());

            BigDecimal maxFeeEth = gasModel2.getMaxFeeEth();
            TotalWalletModel value2 = (TotalWalletModel) this.viewModel.getStateViewModel().selectedChoice.d();
            // Without a selected choice the dollar fee is skipped and usdFeeText keeps its
            // previous text.
            if (value2 == null) {
                return Unit.INSTANCE;
            }
            // Example: a max fee of 0.002 times a price of 1500 gives the string 3.000, since
            // BigDecimal.multiply adds the operands' scales.
            String refundAmount2 = maxFeeEth.multiply(value2 != null ? value2.priceForCoin : null).toString();
            Intrinsics.checkNotNullExpressionValue(refundAmount2, "it.first.getMaxFeeCurren\u2026              .toString()");
            // The product is rounded to two decimals by formatDecimal, then prefixed with a dollar
            // sign.
            String refundAmount3 = StringPrefixer.prefix("$", PriceFormatter.padDecimals(PriceFormatter.formatDecimal(refundAmount2, 2, true, true)));
            TextView refundableFeeValue2 = this.binding.usdFeeText;
            refundableFeeValue2.setText(refundAmount3);
            Intrinsics.checkNotNullExpressionValue(refundableFeeValue2, "usdFeeText");
            refundableFeeValue2.setVisibility(0);
        }
        return Unit.INSTANCE;
    }
}
