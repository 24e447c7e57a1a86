/*
 * Fills a fee row from a TotalWalletModel. The wallet's network group picks the title text and
 * which click listener the title gets. The name and address are shortened with abbreviateMiddle.
 * The USD and coin amounts are formatted and written to the row.
 */
package com.walletconnect;

import android.view.View;

import androidx.fragment.app.Fragment;

import fenbenia.digital.data.dto.AddressTypeEnum;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeeDetailsBinder extends Lambda implements Function1 {
    public FeeDetailsBinder(FeeBinding binding, VenomReviewTransactionFragment fragment) {
        super(1);
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Called with one TotalWalletModel; the return value is always Unit.
     */
    @Override
    public final Object invoke(Object o) {
        TotalWalletModel totalWallet = (TotalWalletModel) o;
        AddressTypeEnum networkGroup = totalWallet.network.getNetworkGroup();
        Fragment fragment = this.fragment;
        FeeBinding binding = this.binding;
        View.OnClickListener onClick;
        // VENOM networks get the blockchain-fee hint and a SwitchingClickListener; every other
        // group gets the gas-fee title and an IndexedClickListener.
        if (networkGroup == AddressTypeEnum.VENOM) {
            binding.feeTitle.setText(fragment.getString(fenbenia.digital.R.string.TransactionReview_BlockchainFee_Hint));
            onClick = new SwitchingClickListener(11, fragment);
        } else {
            binding.feeTitle.setText(fragment.getString(fenbenia.digital.R.string.SendFlow_GasFee));
            onClick = new IndexedClickListener(10, fragment);
        }

        // The listener is replaced on each call, so re-binding with another network also switches
        // the title's click behaviour.
        binding.feeTitle.setOnClickListener(onClick);
        String name = PriceFormatter.abbreviateMiddle(totalWallet.name);
        binding.walletName.setText(name);
        String address = PriceFormatter.abbreviateMiddle(totalWallet.walletAddress);
        binding.walletAddress.setText(address);
        // The USD value is formatted with 2 passed to formatPlain and then prefixed with "$".
        String usd = StringPrefixer.prefix("$", BigDecimalExtensionsKt.formatPlain(totalWallet.valueUsd, 2, true, true));
        binding.feeUsd.setText(usd);
        // The coin amount is formatted with 5 passed to formatPlain, followed by a space and the
        // network's currency.
        String coin = BigDecimalExtensionsKt.formatPlain(totalWallet.valueCoin, 5, true, true) + " " + totalWallet.network.getCurrency();
        binding.feeCoin.setText(coin);
        return Unit.INSTANCE;
    }

    public final FeeBinding binding;
    public final VenomReviewTransactionFragment fragment;
}
