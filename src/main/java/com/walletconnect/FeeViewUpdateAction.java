/*
 * Renders a FeeUiState into the fee views of the transfer-request screen. Each call resolves the
 * provider type from the fragment and picks one of two layouts. For the first enum constant it
 * writes the gas and USD amounts and a clickable transaction-speed line. For the second it wires
 * up hint dialogs, makes the fee views visible and shows a refundable-fee block when one is
 * present. Any other provider type leaves the views as they are. The fragment supplies strings,
 * context and its state view model, and the binding holds the views.
 */
package com.walletconnect;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Arrays;

import fenbenia.digital.R;
import fenbenia.digital.data.dto.AddressTypeEnum;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeeViewUpdateAction extends Lambda<Unit> implements Function1<FeeUiState, Unit> {
    public final TransferRequestFragment fragment;
    public final TransferRequestBinding binding;

    public FeeViewUpdateAction(TransferRequestBinding feeBinding, TransferRequestFragment transferRequestFragment) {
        super(1);
        this.fragment = transferRequestFragment;
        this.binding = feeBinding;
    }

    @Override
    public final Unit invoke(FeeUiState feeUiState) {
        int i = TransferRequestFragment.ZERO;
        // The provider string from the fragment is mapped to an AddressTypeEnum and the branch is
        // chosen by ordinal, so reordering that enum's constants changes which layout a provider
        // gets.
        AddressTypeEnum fromInPageProviderString = AddressTypeEnum.Companion.fromInPageProviderString(this.fragment.getProvider());
        int ordinal = fromInPageProviderString.ordinal();
        TransferRequestBinding binding = this.binding;
        TransferRequestFragment transferRequestFragment = this.fragment;
        if (ordinal != 0) {
            if (ordinal == 1) {
                // Tapping the blockchain-fee label asks the fragment's state view model to show a
                // dialog with the blockchain-fee hint and description; the view model is fetched
                // when the tap happens, not when the listener is set.
                binding.blockchainFeeText.setOnClickListener(v -> transferRequestFragment.getStateViewModel().showDialog(new DialogParams(0, R.string.TransactionReview_BlockchainFee_Hint, null, R.string.TransactionReview_BlockchainFee_DescriptionDialog, null, 0, R.string.Transfer_OkCool_Button, 0, null, 948), null));
                // The fee-info view gets the same kind of dialog for the refundable-fee hint and
                // description, closed with the plain OK label.
                binding.feeInfoView.setOnClickListener(v -> transferRequestFragment.getStateViewModel().showDialog(new DialogParams(0, R.string.TransactionReview_RefundalbeFee_Hint, null, R.string.TransactionReview_RefundalbeFeeDescription_Text, null, 0, R.string.Dialog_Button_Ok, 0, null, 948), null));
                View textView = binding.blockchainFeeText;
                Intrinsics.checkNotNullExpressionValue(textView, "blockchainFeeTV");
                // 0 is View.VISIBLE; in this file only this branch changes the visibility of these
                // fee views.
                textView.setVisibility(0);
                TextView textView2 = binding.blockchainFeeValue;
                Intrinsics.checkNotNullExpressionValue(textView2, "blockchainFeeValueTV");
                textView2.setVisibility(0);
                TextView textView3 = binding.usdFeeText;
                Intrinsics.checkNotNullExpressionValue(textView3, "usdFeeText");
                textView3.setVisibility(0);
                textView3.setText("$" + BigDecimalExtensionsKt.formatPlain(feeUiState.usdValue, 2, true, true));
                // The gas amount and the symbol are joined by one space: if formatPlain returns
                // "0.00012" and the symbol is "ABC", the text reads "0.00012 ABC".
                textView2.setText(new StringBuilder(BigDecimalExtensionsKt.formatPlain(feeUiState.gasValue, 5, true, true)).append(" ").append(feeUiState.symbol).toString());
                BigDecimal refundableFee = feeUiState.refundableFee;
                // The refundable block is filled only when refundableFee is present; when it is
                // null, these views keep whatever visibility they already had.
                if (refundableFee != null) {
                    View view = binding.separator3View;
                    Intrinsics.checkNotNullExpressionValue(view, "separator3View");
                    view.setVisibility(0);
                    binding.feeInfoView.setVisibility(0);
                    TextView textView4 = binding.refundableFeeValue;
                    Intrinsics.checkNotNullExpressionValue(textView4, "refundableFeeValueTV");
                    textView4.setVisibility(0);
                    // toPlainString never uses exponent notation, so PriceFormatter.formatDecimal
                    // receives "0.0000001" rather than "1E-7".
                    String plainString = refundableFee.toPlainString();
                    Intrinsics.checkNotNullExpressionValue(plainString, "it.refundableFeeValue.toPlainString()");
                    textView4.setText(PriceFormatter.formatDecimal(plainString, 5, true, true) + " " + feeUiState.symbol);
                    TextView textView5 = binding.refundableUsdFeeText;
                    Intrinsics.checkNotNullExpressionValue(textView5, "refundableUsdFeeText");
                    textView5.setVisibility(0);
                    BigDecimal refundableUsdFee = feeUiState.refundableUsdFee;
                    // A missing refundableUsdFee leaves the label visible but sets it to an empty
                    // string.
                    textView5.setText(refundableUsdFee != null ? "$" + BigDecimalExtensionsKt.formatPlain(refundableUsdFee, 2, true, true) : "");
                }
            }
        } else {
            // Here the amounts are written without any change to visibility.
            TextView textView6 = binding.blockchainFeeValue;
            textView6.setText(new StringBuilder(BigDecimalExtensionsKt.formatPlain(feeUiState.gasValue, 5, true, true)).append(" ").append(feeUiState.symbol).toString());
            binding.usdFeeText.setText("$" + BigDecimalExtensionsKt.formatPlain(feeUiState.usdValue, 2, true, true));
            String string = transferRequestFragment.getString(R.string.SmartContractScreen_TxSpeed_Field);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.Smart…ractScreen_TxSpeed_Field)");
            // The placeholder in the speed template is filled with the localized name of the
            // selected priority.
            String format = String.format(string, Arrays.copyOf(new Object[]{transferRequestFragment.getString(feeUiState.priorityEnum.getPriorityName())}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            // The TextAccent attribute is resolved against the fragment's current context, and its
            // data value is passed to the span builder.
            int data = ViewUtilsKt.resolveThemeAttribute(transferRequestFragment.requireContext(), R.attr.TextAccent).data;
            // The priority name is fetched again with the same resource id, so it matches the text
            // inside the formatted string that makeClickableSpan gets together with
            // TxSpeedClick.INSTANCE.
            String priorityName = transferRequestFragment.getString(feeUiState.priorityEnum.getPriorityName());
            Intrinsics.checkNotNullExpressionValue(priorityName, "getString(it.priorityEnum.getPriorityName())");
            SpannableString spannable = PriceFormatter.makeClickableSpan(format, data, priorityName, TxSpeedClick.INSTANCE);
            TextView textView7 = binding.txSpeedText;
            textView7.setText(spannable);
            // txSpeedText is the only view this branch makes visible.
            textView7.setVisibility(0);
        }
        return Unit.INSTANCE;
    }
}
