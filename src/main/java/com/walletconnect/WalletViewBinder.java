/*
 * One-argument function that fills the switch-network screen's wallet view from a
 * TotalWalletModel: network icon, name, abbreviated address, USD value, and coin value with the
 * network's currency.
 */
package com.walletconnect;

import android.view.View;

import fenbenia.digital.resources.FenbeNiaWalletView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalletViewBinder extends Lambda implements Function1 {
    public final SwitchNetworkBinding viewHolder;

    public WalletViewBinder(SwitchNetworkBinding walletViewHolder) {
        super(1);
        this.viewHolder = walletViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        TotalWalletModel totalWalletModel = (TotalWalletModel) obj;
        SwitchNetworkBinding walletViewHolder = this.viewHolder;
        // newWalletView is typed as View and cast to FenbeNiaWalletView at each use, so it must
        // hold that type.
        View view = walletViewHolder.newWalletView;
        ((FenbeNiaWalletView) view).setIcon(totalWalletModel.getNetwork().getWalletIcon());
        // The address is shortened with abbreviateMiddle before display.
        View view2 = walletViewHolder.newWalletView;
        ((FenbeNiaWalletView) view2).setName(totalWalletModel.getName());
        ((FenbeNiaWalletView) view2).setAddress(PriceFormatter.abbreviateMiddle(totalWalletModel.getWalletAddress()));
        FenbeNiaWalletView fenbeNiaWalletView = (FenbeNiaWalletView) view2;
        // toPlainString avoids exponent notation, so a BigDecimal of 1E+3 is passed on as "1000".
        String plainString = totalWalletModel.getValueUsd().toPlainString();
        Intrinsics.checkNotNullExpressionValue(plainString, "it.valueUsd.toPlainString()");
        fenbeNiaWalletView.setUsdValue(plainString);
        FenbeNiaWalletView fenbeNiaWalletView2 = (FenbeNiaWalletView) view2;
        // The coin value goes through the same plain conversion and is shown with the network's
        // currency.
        String plainString2 = totalWalletModel.getValueCoin().toPlainString();
        Intrinsics.checkNotNullExpressionValue(plainString2, "it.valueCoin.toPlainString()");
        fenbeNiaWalletView2.setCurrencyValue(plainString2, totalWalletModel.getNetwork().getCurrency());
        return Unit.INSTANCE;
    }
}
