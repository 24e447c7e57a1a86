package com.walletconnect;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument function that, on each call, reads the TOKEN argument from the view model's saved
 * state and casts it to TokenModel; requireArgument decides what happens when the argument is
 * absent.
 */
public final class TokenProvider extends Lambda implements Function0 {

    public final SwapApproveViewModel viewModel;

    public TokenProvider(SwapApproveViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        return (TokenModel) SavedStateArgumentsKt.requireArgument(this.viewModel.savedState, "TOKEN");
    }

}
