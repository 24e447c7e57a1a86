package com.walletconnect;

import fenbenia.digital.data.dto.wallet.PriorityEnum;

public final class PriorityGasUpdater extends Lambda implements Function1 {
    public final SmartContractFragment $onPriorityGasClick;

    public PriorityGasUpdater(SmartContractFragment smartContractFragment) {
        super(1);
        this.$onPriorityGasClick = smartContractFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(pair, "it");
        SmartContractViewModel stateViewModel = this.$onPriorityGasClick.getStateViewModel();
        PriorityEnum priorityEnum = (PriorityEnum) pair.first;
        GasModel gasModel = (GasModel) pair.second;
        Intrinsics.checkNotNullParameter(priorityEnum, "priorityEnum");
        Intrinsics.checkNotNullParameter(gasModel, "gasModel");
        stateViewModel.priority = priorityEnum;
        stateViewModel.selectedGasFees = gasModel;
        stateViewModel.launch(null, new GasAndTimeCoroutine(stateViewModel, null));
        return Unit2.INSTANCE;
    }
}
