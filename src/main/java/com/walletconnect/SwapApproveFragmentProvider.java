/*
 * Describes the swap approval screen. It holds a token, gas model and priority, and on request has
 * the given fragment factory build SwapApproveFragment by class name with this class's loader. The
 * three values are attached as parcelable arguments under TOKEN, GAS_MODEL and PRIORITY. The
 * screen key is a fixed string, and release does nothing.
 */
package com.walletconnect;

import android.os.Bundle;

import fenbenia.digital.data.dto.wallet.PriorityEnum;
import kotlin.jvm.internal.Intrinsics;

public final class SwapApproveFragmentProvider implements FragmentFactory {
    public final TokenModel token;
    public final GasModel gasModel;
    public final PriorityEnum priority;

    public SwapApproveFragmentProvider(TokenModel tokenItem, GasModel gasModel, PriorityEnum priorityEnum) {
        this.token = tokenItem;
        this.gasModel = gasModel;
        this.priority = priorityEnum;
    }

    @Override
    public final androidx.fragment.app.Fragment createFragment(androidx.fragment.app.FragmentFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        TokenModel token = this.token;
        GasModel gasModel = this.gasModel;
        PriorityEnum priority = this.priority;
        // The null checks run when the fragment is created, not in the constructor, so a provider
        // built with nulls fails only at this point.
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(gasModel, "gasModel");
        Intrinsics.checkNotNullParameter(priority, "priority");
        // The class name is a literal string, so renaming that fragment class without updating it
        // makes instantiate fail at run time.
        androidx.fragment.app.Fragment swapApproveFragment = factory.instantiate(getClass().getClassLoader(), "com.walletconnect.SwapApproveFragment");
        Bundle arguments = new Bundle();
        arguments.putParcelable("TOKEN", token);
        arguments.putParcelable("GAS_MODEL", gasModel);
        arguments.putParcelable("PRIORITY", priority);
        swapApproveFragment.setArguments(arguments);
        return swapApproveFragment;
    }

    @Override
    public final String getScreenKey() {
        return "SwapApproveFragment";
    }

    public final void release() {
    }
}
