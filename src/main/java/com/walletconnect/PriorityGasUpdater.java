/*
 * A callback that takes a (priority, gas model) pair from the smart-contract screen. It stores
 * both on the fragment's SmartContractViewModel, then starts a tracked coroutine that recalculates
 * gas and time.
 */
package com.walletconnect;

import fenbenia.digital.data.dto.wallet.PriorityEnum;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PriorityGasUpdater extends Lambda implements Function1 {
    public final SmartContractFragment $onPriorityGasClick;

    public PriorityGasUpdater(SmartContractFragment smartContractFragment) {
        super(1);
        this.$onPriorityGasClick = smartContractFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        // A null pair is rejected before either part is read.
        Intrinsics.checkNotNullParameter(pair, "it");
        SmartContractViewModel stateViewModel = this.$onPriorityGasClick.getStateViewModel();
        PriorityEnum priorityEnum = (PriorityEnum) pair.getFirst();
        GasModel gasModel = (GasModel) pair.getSecond();
        Intrinsics.checkNotNullParameter(priorityEnum, "priorityEnum");
        Intrinsics.checkNotNullParameter(gasModel, "gasModel");
        // Both selections are stored before the launch so that the recalculation reads the new
        // values.
        stateViewModel.priority = priorityEnum;
        stateViewModel.selectedGasFees = gasModel;
        stateViewModel.launchTracked(null, c -> GasAndTimeCoroutineKt.calculateGasAndTime(stateViewModel, c));
        return Unit.INSTANCE;
    }
}
