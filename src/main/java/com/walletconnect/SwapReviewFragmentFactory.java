/*
 * Carries the inputs of a token swap review and turns them into a fragment on request.
 * createFragment checks every input, has the androidx FragmentFactory instantiate the
 * SwapReviewFragment class by name with this class's loader, and hands the inputs over as an
 * arguments Bundle under fixed string keys. getScreenKey supplies a fixed screen key, and release
 * does nothing.
 */
package com.walletconnect;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import fenbenia.digital.data.dto.wallet.PriorityEnum;
import kotlin.jvm.internal.Intrinsics;

public final class SwapReviewFragmentFactory implements com.walletconnect.FragmentFactory {
    public final String amountToGet;
    public final String amountToPay;
    public final String estimatedGas;
    public final TokenModel fromToken;
    public final GasModel gasModel;
    public final PriorityEnum priority;
    public final String slippage;
    public final TokenModel toToken;

    /**
     * Values are stored unchecked, so a null passed here only surfaces as an exception once
     * createFragment runs.
     */
    public SwapReviewFragmentFactory(TokenModel fromToken, TokenModel toToken, String amountToPay, String amountToGet, String slippage, String estimatedGas, GasModel gasModel, PriorityEnum priority) {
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
        // Every input is passed to Intrinsics.checkNotNullParameter with its name before it goes into the bundle.
        Intrinsics.checkNotNullParameter(factory, "factory");
        TokenModel tokenItem = this.fromToken;
        Intrinsics.checkNotNullParameter(tokenItem, "fromToken");
        TokenModel tokenItem2 = this.toToken;
        Intrinsics.checkNotNullParameter(tokenItem2, "toToken");
        String amountToPay = this.amountToPay;
        Intrinsics.checkNotNullParameter(amountToPay, "amountToPay");
        String amountToGet = this.amountToGet;
        Intrinsics.checkNotNullParameter(amountToGet, "amountToGet");
        String slippage = this.slippage;
        Intrinsics.checkNotNullParameter(slippage, "slippage");
        String estimatedGas = this.estimatedGas;
        Intrinsics.checkNotNullParameter(estimatedGas, "estimatedGas");
        GasModel gasModel = this.gasModel;
        Intrinsics.checkNotNullParameter(gasModel, "gasModel");
        PriorityEnum priorityEnum = this.priority;
        Intrinsics.checkNotNullParameter(priorityEnum, "priority");
        // The class is named by a plain string, so renaming or moving SwapReviewFragment fails
        // only at run time, when instantiate cannot load the class.
        androidx.fragment.app.Fragment swapReviewFragment = factory.instantiate(getClass().getClassLoader(), "com.walletconnect.SwapReviewFragment");
        Bundle bundle = new Bundle();
        // These key strings are the only link to the values in the fragment's arguments; the
        // tokens, gas model and priority go in as Parcelables and the amounts as strings.
        bundle.putParcelable("FROM_TOKEN", tokenItem);
        bundle.putParcelable("TO_TOKEN", tokenItem2);
        bundle.putString("AMOUNT_TO_PAY", amountToPay);
        bundle.putString("AMOUNT_TO_GET", amountToGet);
        bundle.putString("SLIPPAGE", slippage);
        bundle.putString("ESTIMATED_GAS", estimatedGas);
        bundle.putParcelable("GAS_MODEL", gasModel);
        bundle.putParcelable("PRIORITY", priorityEnum);
        swapReviewFragment.setArguments(bundle);
        return swapReviewFragment;
    }

    @Override
    public final String getScreenKey() {
        return "SwapReviewFragment";
    }

    /**
     * Empty: the factory holds no state beyond its final fields.
     */
    public final void release() {
    }
}
