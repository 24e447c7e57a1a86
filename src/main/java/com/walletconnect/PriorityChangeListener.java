/*
 * Reacts to a wallet selection on the transaction screen by updating the fragment's view model. A
 * repeated selection of the same wallet changes nothing.
 */
package com.walletconnect;

import fenbenia.digital.data.dto.wallet.PriorityEnum;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PriorityChangeListener extends Lambda implements Function1 {

    public final TransactionFragment fragment;

    public PriorityChangeListener(TransactionFragment transactionFragment) {
        super(1);
        this.fragment = transactionFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        TotalWalletModel totalWalletModel = (TotalWalletModel) obj;
        Intrinsics.checkNotNullParameter(totalWalletModel, "it");
        TransactionViewModel stateViewModel = this.fragment.getStateViewModel();
        androidx.lifecycle.MutableLiveData<TotalWalletModel> mutableLiveData = stateViewModel.mutableWallet;
        // The check uses equals, so an equal wallet skips every reset below. Otherwise the wallet
        // and its coin token are stored first, the entered value is cleared with an empty string,
        // priority goes back to MEDIUM, and only then is gas and time recalculated, using the new
        // state.
        if (!Intrinsics.areEqual(mutableLiveData.getValue(), totalWalletModel)) {
            mutableLiveData.setValue(totalWalletModel);
            stateViewModel.mutableToken.setValue(totalWalletModel.coinToken());
            stateViewModel.onValueChanged("", false);
            stateViewModel.setPriority(PriorityEnum.MEDIUM);
            stateViewModel.calculateGasAndTime(false);
        }
        return Unit.INSTANCE;
    }
}
