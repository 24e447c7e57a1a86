/*
 * Hand-written view binding for the transfer request screen. bind looks up each view once by id
 * and exposes it as a public final field.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import fenbenia.digital.R;
import fenbenia.digital.resources.FenbeNiaWalletView;
import fenbenia.digital.resources.FenbeniaToolbar;

/** The views of fragment_trasfer_request (FeeViewUpdateAction fills the fee rows). */
public final class TransferRequestBinding {
    public final FenbeniaToolbar toolbar;
    public final TextView domainTV;
    public final ImageView walletConnectIV;
    public final FenbeNiaWalletView walletView;
    public final TextView amountValueTV;
    /**
     * Field names don't always match ids: this field reads blockchainFeeTV, and blockchainFeeValue
     * reads blockchainFeeValueTV.
     */
    public final View blockchainFeeText;
    public final TextView blockchainFeeValue;
    public final TextView usdFeeText;
    public final View separator3View;
    public final View feeInfoView;
    public final TextView refundableFeeValue;
    public final TextView refundableUsdFeeText;
    public final TextView txSpeedTV;
    /**
     * txSpeedText is the same view as txSpeedTV, not a second lookup, so a change through either
     * field changes both.
     */
    public final TextView txSpeedText;
    public final Button cancelBtn;
    public final Button sendBtn;

    /**
     * The constructor is private, so instances come only through bind.
     */
    private TransferRequestBinding(View view) {
        // findViewById returns null for an id the inflated layout lacks, and the field then stays
        // null.
        toolbar = view.findViewById(R.id.toolbar);
        domainTV = view.findViewById(R.id.domainTV);
        walletConnectIV = view.findViewById(R.id.walletConnectIV);
        walletView = view.findViewById(R.id.walletView);
        amountValueTV = view.findViewById(R.id.amountValueTV);
        blockchainFeeText = view.findViewById(R.id.blockchainFeeTV);
        blockchainFeeValue = view.findViewById(R.id.blockchainFeeValueTV);
        usdFeeText = view.findViewById(R.id.usdFeeText);
        separator3View = view.findViewById(R.id.separator3View);
        feeInfoView = view.findViewById(R.id.feeInfoView);
        refundableFeeValue = view.findViewById(R.id.refundableFeeValueTV);
        refundableUsdFeeText = view.findViewById(R.id.refundableUsdFeeText);
        txSpeedTV = view.findViewById(R.id.txSpeedTV);
        txSpeedText = txSpeedTV;
        cancelBtn = view.findViewById(R.id.cancelBtn);
        sendBtn = view.findViewById(R.id.sendBtn);
    }

    public static TransferRequestBinding bind(View view) {
        return new TransferRequestBinding(view);
    }
}
