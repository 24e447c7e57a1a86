/*
 * View model that holds the wallet shown for network selection and a one-shot network event. The
 * constructor picks the initial wallet from the saved state, falling back to the repository's
 * selected wallet for the saved address type. The network type is computed lazily from the saved
 * state the first time getSelectedNetwork reads it.
 */
package com.walletconnect;

import androidx.lifecycle.MutableLiveData;
import fenbenia.digital.data.dto.AddressTypeEnum;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class NetworkSelectionViewModel3 extends BaseViewModel {
    public final SingleLiveEvent<Unit> mutableNetwork;
    public final MutableLiveData<TotalWalletModel> mutableWallet;
    public final SingleLiveEvent<Unit> network;
    public final Lazy networkType$delegate;
    public final SelectedWalletRepository selectedWalletRepository;
    public final WalletRepository walletRepository;
    public final MutableLiveData<TotalWalletModel> wallet;

    public NetworkSelectionViewModel3(androidx.lifecycle.SavedStateHandle state, Router router, SelectedWalletRepository selectedWalletRepository, WalletRepository walletRepository) {
        super(router);
        TotalWalletModel value;
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(walletRepository, "walletRepository");
        Intrinsics.checkNotNullParameter(selectedWalletRepository, "selectedWalletRepository");
        this.walletRepository = walletRepository;
        this.selectedWalletRepository = selectedWalletRepository;
        MutableLiveData<TotalWalletModel> mutableLiveData = new MutableLiveData<>();
        // mutableWallet and wallet, like mutableNetwork and network, are the same object under two
        // names.
        this.mutableWallet = mutableLiveData;
        this.wallet = mutableLiveData;
        SingleLiveEvent<Unit> singleLiveEvent = new SingleLiveEvent<>();
        this.mutableNetwork = singleLiveEvent;
        this.network = singleLiveEvent;
        this.networkType$delegate = LazyKt.lazy(new NetworkTypeProvider(state));
        Lazy walletLazy = LazyKt.lazy(new WalletChoiceProvider(state));
        Lazy addressTypeLazy = LazyKt.lazy(new AddressTypeProvider(state));
        // Reading walletLazy here forces it at once; addressTypeLazy is evaluated only when no
        // wallet choice was saved.
        TotalWalletModel choice = (TotalWalletModel) walletLazy.getValue();
        if (choice == null) {
            TotalWalletDto entry = selectedWalletRepository.walletFor((AddressTypeEnum) addressTypeLazy.getValue());
            if (entry != null) {
                value = WalletMappers.toTotalWalletModel(entry);
            } else {
                value = null;
            }
        } else {
            value = choice;
        }
        // With no wallet found, the LiveData is left without a value rather than set to null;
        // setValue also requires constructing this on the main thread.
        if (value != null) {
            this.mutableWallet.setValue(value);
        }
    }

    public final NetworkTypeEnum getSelectedNetwork() {
        return (NetworkTypeEnum) this.networkType$delegate.getValue();
    }
}
