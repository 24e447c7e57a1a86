/*
 * Holds the state of a contact edit screen. The constructor null-checks the router and its four
 * dependencies, restores the title and address from the saved state under the "TITLE" and
 * "ADDRESS" keys, and creates one-shot events for the contact, alerts and loading, plus a live
 * filter value. Each public stream is assigned the same object as its mutable counterpart, so a
 * value set on the mutable field reaches observers of the public one.
 */
package com.walletconnect;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ContactEditViewModel extends BaseViewModel {
    public final AddressBookDao contactRepository;
    public final SavedStateHandle state;
    public final WalletRepository walletRepository;
    public final ContextRepository contextRepository;
    public String title;
    public String address;
    public final SingleLiveEvent<ContactModel> mutableContact;
    public final SingleLiveEvent<ContactModel> contact;
    public final SingleLiveEvent<Pair<Boolean, String>> mutableAlert;
    public final SingleLiveEvent<Pair<Boolean, String>> alert;
    public final SingleLiveEvent<Unit> mutableLoading;
    public final SingleLiveEvent<Unit> loading;
    public final MutableLiveData<String> mutableFilter;
    public final MutableLiveData<String> filter;

    public ContactEditViewModel(Router router, AddressBookDao contactRepository, SavedStateHandle state,
            WalletRepository walletRepository, ContextRepository contextRepository) {
        super(router);
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(contactRepository, "contactRepository");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(walletRepository, "walletRepository");
        Intrinsics.checkNotNullParameter(contextRepository, "contextRepository");
        this.contactRepository = contactRepository;
        this.state = state;
        this.walletRepository = walletRepository;
        this.contextRepository = contextRepository;
        String savedTitle = (String) state.get("TITLE");
        // A missing saved title becomes the empty string, so title is never null after
        // construction; address follows the same rule on the next two lines.
        title = savedTitle == null ? "" : savedTitle;
        String savedAddress = (String) state.get("ADDRESS");
        address = savedAddress != null ? savedAddress : "";
        mutableContact = new SingleLiveEvent<>();
        contact = mutableContact;
        mutableAlert = new SingleLiveEvent<>();
        alert = mutableAlert;
        mutableLoading = new SingleLiveEvent<>();
        loading = mutableLoading;
        mutableFilter = new MutableLiveData<>();
        filter = mutableFilter;
    }
}
