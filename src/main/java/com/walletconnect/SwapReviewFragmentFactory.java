package com.walletconnect;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import fenbenia.digital.data.dto.wallet.PriorityEnum;

/**
 * Holds the swap review inputs; each createFragment call builds a new fragment from them.
 */
public final class SwapReviewFragmentFactory implements ScreenRoute {
    public final String amountToGet;
    public final String amountToPay;
    public final String estimatedGas;
    public final TokenItem fromToken;
    public final GasModel gasModel;
    public final PriorityEnum priority;
    public final String slippage;
    public final TokenItem toToken;

    public SwapReviewFragmentFactory(TokenItem fromToken, TokenItem toToken, String amountToPay, String amountToGet, String slippage, String estimatedGas, GasModel gasModel, PriorityEnum priority) {
        this.fromToken = fromToken;
        this.toToken = toToken;
        this.amountToPay = amountToPay;
        this.amountToGet = amountToGet;
        this.slippage = slippage;
        this.estimatedGas = estimatedGas;
        this.gasModel = gasModel;
        this.priority = priority;
    }

    @Override
    public final Fragment createFragment(FragmentFactory factory) {
        // Every input is passed to d23.f with its name before it goes into the bundle.
        d23.f(factory, "factory");
        int i = SwapReviewFragment.DEFAULT_INDEX;
        TokenItem tokenItem = this.fromToken;
        d23.f(tokenItem, "fromToken");
        TokenItem tokenItem2 = this.toToken;
        d23.f(tokenItem2, "toToken");
        String amountToPay = this.amountToPay;
        d23.f(amountToPay, "amountToPay");
        String amountToGet = this.amountToGet;
        d23.f(amountToGet, "amountToGet");
        String slippage = this.slippage;
        d23.f(slippage, "slippage");
        String estimatedGas = this.estimatedGas;
        d23.f(estimatedGas, "estimatedGas");
        GasModel gasModel = this.gasModel;
        d23.f(gasModel, "gasModel");
        PriorityEnum priorityEnum = this.priority;
        d23.f(priorityEnum, "priority");
        SwapReviewFragment swapReviewFragment = new SwapReviewFragment();
        Bundle bundle = new Bundle();
        // These bundle keys are the fragment's argument contract; renaming one requires the
        // reading side to change with it.
        bundle.putParcelable("FROM_TOKEN", tokenItem);
        bundle.putParcelable("TO_TOKEN", tokenItem2);
        bundle.putString("AMOUNT_TO_PAY", amountToPay);
        bundle.putString("AMOUNT_TO_GET", amountToGet);
        bundle.putString("SLIPPAGE", slippage);
        bundle.putString("ESTIMATED_GAS", estimatedGas);
        bundle.putParcelable("GAS_MODEL", gasModel);
        // PriorityEnum is stored with putParcelable, so it has to stay Parcelable.
        bundle.putParcelable("PRIORITY", priorityEnum);
        swapReviewFragment.setArguments(bundle);
        return swapReviewFragment;
    }

    @Override
    public final String getTag() {
        // A fixed tag, so every instance reports the same tag whatever tokens or amounts it holds.
        return "SwapReviewFragment";
    }

    @Override
    public final void release() {
    }
}
