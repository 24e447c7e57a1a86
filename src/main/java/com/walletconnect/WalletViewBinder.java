package com.walletconnect;

import android.view.View;

import fenbenia.digital.resources.FenbeNiaWalletView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalletViewBinder extends Lambda implements Function1 {
    public final WalletViewHolder viewHolder;

    public WalletViewBinder(WalletViewHolder walletViewHolder) {
        super(1);
        this.viewHolder = walletViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        // Assumes the holder's view is a FenbeNiaWalletView; any other view type makes the casts
        // throw.
        TotalWalletModel totalWalletModel = (TotalWalletModel) obj;
        WalletViewHolder walletViewHolder = this.viewHolder;
        View view = walletViewHolder.view;
        ((FenbeNiaWalletView) view).setIcon(totalWalletModel.network.getWalletIcon());
        View view2 = walletViewHolder.view;
        ((FenbeNiaWalletView) view2).setName(totalWalletModel.name);
        ((FenbeNiaWalletView) view2).setAddress(PriceFormatter.abbreviateMiddle(totalWalletModel.walletAddress));
        FenbeNiaWalletView fenbeNiaWalletView = (FenbeNiaWalletView) view2;
        // toPlainString never uses exponent notation, so very large or tiny amounts show all their
        // digits.
        String plainString = totalWalletModel.valueUsd.toPlainString();
        Intrinsics.checkNotNullExpressionValue(plainString, "it.valueUsd.toPlainString()");
        fenbeNiaWalletView.setUsdValue(plainString);
        FenbeNiaWalletView fenbeNiaWalletView2 = (FenbeNiaWalletView) view2;
        String plainString2 = totalWalletModel.valueCoin.toPlainString();
        Intrinsics.checkNotNullExpressionValue(plainString2, "it.valueCoin.toPlainString()");
        fenbeNiaWalletView2.setCurrencyValue(plainString2, totalWalletModel.network.getCurrency());
        return Unit.INSTANCE;
    }
}
