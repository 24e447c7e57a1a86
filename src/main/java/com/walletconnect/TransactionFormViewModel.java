/*
 * View-model state for a transaction form. It keeps LiveData holders for network state, fee,
 * wallet, NFT, contact, completion and done events, and reads its inputs lazily from the
 * saved-state handle. Each selection is read by a Lazy on first access, so a missing key fails
 * then rather than at construction. The getters for contact, wallet and NFT force these lazies,
 * while the gas selection falls back to a default when absent.
 */
package com.walletconnect;

import androidx.lifecycle.MutableLiveData;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class TransactionFormViewModel extends BaseTransferViewModel {
    public final Router router;
    public final LocalStorage localStorage;
    public final androidx.lifecycle.SavedStateHandle savedState;
    public final TransactionRepository transactionRepository;
    public final AuthScreens authScreens;
    public final ContextRepository contextRepository;
    public final PendingTransactionsRepository pendingTransactionsRepository;
    public final MutableLiveData<Pair<Boolean, NetworkTypeEnum>> networkState = new MutableLiveData<>();
    /**
     * Each untyped ...Data field below refers to the same object as the typed field above it, so a
     * value set on either is seen by observers of both.
     */
    public final MutableLiveData networkStateData = networkState;
    public final SingleLiveEvent<String> fromScreenSource = new SingleLiveEvent<>();

    public final SingleLiveEvent fromScreen = fromScreenSource;

    public final MutableLiveData<Pair<GasModel, NetworkTypeEnum>> fee = new MutableLiveData<>();

    public final MutableLiveData feeData = fee;

    public final MutableLiveData<TotalWalletModel> wallet = new MutableLiveData<>();

    public final MutableLiveData walletData = wallet;

    public final MutableLiveData<NftItem> nft = new MutableLiveData<>();

    public final MutableLiveData nftData = nft;

    public final MutableLiveData<ContactModel> contact = new MutableLiveData<>();

    public final MutableLiveData contactData = contact;

    public final MutableLiveData<Unit> completion = new MutableLiveData<>();

    public final MutableLiveData completionData = completion;

    public final SingleLiveEvent<Unit> done = new SingleLiveEvent<>();

    public final SingleLiveEvent doneData = done;

    /**
     * These Lazy fields read saved-state keys only on the first getValue and cache the result, so
     * later changes to the handle are not seen.
     */
    private final Lazy selectedWallet = LazyKt.lazy(new SelectedWalletProvider());

    private final Lazy selectedNft = LazyKt.lazy(new SelectedNftProvider());

    public final Lazy<GasModel> selectedGas = LazyKt.lazy(new SelectedGasProvider());

    private final Lazy selectedContact = LazyKt.lazy(new SelectedContactProvider());

    public final Lazy<Integer> quantity = LazyKt.lazy(new QuantityProvider());

    public final Lazy<String> fromScreenKey = LazyKt.lazy(new FromScreenProvider());

    public final class FromScreenProvider extends Lambda implements Function0 {
        public FromScreenProvider() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // Intrinsics.checkNotNull throws a NullPointerException when FROM_SCREEN is absent or
            // null, so the key must be present before fromScreenKey is first read.
            Object b = TransactionFormViewModel.this.savedState.get("FROM_SCREEN");
            Intrinsics.checkNotNull(b);
            return (String) b;
        }
    }

    public final class QuantityProvider extends Lambda implements Function0 {
        public QuantityProvider() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // The same required-key rule applies to QUANTITY; a stored value of another type fails
            // the Integer cast with a ClassCastException.
            Object b = TransactionFormViewModel.this.savedState.get("QUANTITY");
            Intrinsics.checkNotNull(b);
            return (Integer) b;
        }
    }

    public final class SelectedContactProvider extends Lambda implements Function0 {
        public SelectedContactProvider() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // SELECTED_CONTACT is required, and getSelectedContact triggers this read.
            Object b = TransactionFormViewModel.this.savedState.get("SELECTED_CONTACT");
            Intrinsics.checkNotNull(b);
            return (ContactModel) b;
        }
    }

    public final class SelectedGasProvider extends Lambda implements Function0 {
        public SelectedGasProvider() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // Unlike the other providers, SELECTED_GAS is optional: when it is missing, a GasModel
            // built with two nulls and the argument 7 is returned and cached.
            GasModel gasModel = (GasModel) TransactionFormViewModel.this.savedState.get("SELECTED_GAS");
            return gasModel == null ? new GasModel(null, null, 7) : gasModel;
        }
    }

    public final class SelectedNftProvider extends Lambda implements Function0 {
        public SelectedNftProvider() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // SELECTED_NFT is required and is read only when getSelectedNft is first called.
            Object b = TransactionFormViewModel.this.savedState.get("SELECTED_NFT");
            Intrinsics.checkNotNull(b);
            return (NftItem) b;
        }
    }

    public final class SelectedWalletProvider extends Lambda implements Function0 {
        public SelectedWalletProvider() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // SELECTED_WALLET is required, and getSelectedWallet is the reading path.
            Object b = TransactionFormViewModel.this.savedState.get("SELECTED_WALLET");
            Intrinsics.checkNotNull(b);
            return (TotalWalletModel) b;
        }
    }

    public TransactionFormViewModel(Router router, androidx.lifecycle.SavedStateHandle nVar, TransactionRepository transactionRepository, AuthScreens authScreens, ContextRepository contextRepository, LocalStorage localStorage, PendingTransactionsRepository pendingTransactionsRepository) {
        // The router and context repository go to the base class and are also kept in this class's
        // own fields.
        super(router, contextRepository);
        this.router = router;
        this.savedState = nVar;
        this.transactionRepository = transactionRepository;
        this.authScreens = authScreens;
        this.contextRepository = contextRepository;
        this.localStorage = localStorage;
        this.pendingTransactionsRepository = pendingTransactionsRepository;
    }

    @Override
    public final ContactModel getSelectedContact() {
        // The first call runs SelectedContactProvider; later calls return the cached contact.
        return (ContactModel) this.selectedContact.getValue();
    }

    @Override
    public final TotalWalletModel getSelectedWallet() {
        return (TotalWalletModel) this.selectedWallet.getValue();
    }

    @Override
    public final SingleLiveEvent<String> getEnteredValueLive() {
        // Returns the event source shared with fromScreen, not the FROM_SCREEN value held in
        // fromScreenKey.
        return this.fromScreenSource;
    }

    public final NftItem getSelectedNft() {
        // Casts the cached NftItem; throws on the first call if SELECTED_NFT is missing.
        return (NftItem) this.selectedNft.getValue();
    }
}
