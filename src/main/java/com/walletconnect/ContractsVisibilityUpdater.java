/*
 * Kotlin one-argument callback that switches a TokenContractsFragment to its error state. It
 * dismisses the fragment's progress indicator and then, if the fragment's view binding is still
 * set, hides the contracts list and shows the error message text.
 */
package com.walletconnect;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import fenbenia.digital.databinding.FragmentTokenContractsBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContractsVisibilityUpdater extends Lambda implements Function1
{
    public final TokenContractsFragment fragment;

    public ContractsVisibilityUpdater(final TokenContractsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object p) {
        // The cast accepts only Unit or null; any other argument throws ClassCastException before
        // the fragment is touched.
        final Unit it = (Unit) p;
        final int initialState = TokenContractsFragment.INITIAL_STATE;
        final TokenContractsFragment fragment = this.fragment;
        fragment.dismissProgress();
        final FragmentTokenContractsBinding binding = fragment.binding;
        // With a null binding only the progress is dismissed and no view changes visibility; the
        // callback still returns Unit.
        if (binding != null) {
            final RecyclerView contractsRV = (RecyclerView) binding.contractsRV;
            Intrinsics.checkNotNullExpressionValue(contractsRV, "contractsRV");
            ThemeUtils.hide(contractsRV);
            final TextView errorMessageTV = (TextView) binding.errorMessageTV;
            Intrinsics.checkNotNullExpressionValue(errorMessageTV, "errorMessageTV");
            ThemeUtils.show(errorMessageTV);
        }
        return Unit.INSTANCE;
    }
}
