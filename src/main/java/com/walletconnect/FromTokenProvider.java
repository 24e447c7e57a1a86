/*
 * Zero-argument lambda that, on each call, returns the TokenModel stored under FROM_TOKEN in the
 * view model's saved state.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FromTokenProvider extends Lambda implements Function0 {
    public final SwapReviewViewModel viewModel;

    public FromTokenProvider(SwapReviewViewModel swapReviewViewModel) {
        super(0);
        this.viewModel = swapReviewViewModel;
    }

    @Override
    public final Object invoke() {
        return (TokenModel) SavedStateArgumentsKt.requireArgument(this.viewModel.savedState, "FROM_TOKEN");
    }
}
