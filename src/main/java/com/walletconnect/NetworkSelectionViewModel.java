/*
 * A view model that, when constructed, asks the wallet generator for a mnemonic, keeps it in words
 * and posts its space-separated words to a live-data list. It also offers a list of network types
 * rebuilt from the saved-state entry of selected network names. That list is built lazily, only
 * when first accessed. The router and screens are only stored here.
 */
package com.walletconnect;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class NetworkSelectionViewModel extends BaseViewModel {
    public final Router router;
    public final WalletGeneratorRepository walletGeneratorRepository;
    public final AuthScreens authScreens;
    public final androidx.lifecycle.SavedStateHandle savedState;
    public final MutableLiveData mutableNetworks;
    public final Lazy selectedNetworks;
    public final String words;

    public NetworkSelectionViewModel(Router router, WalletGeneratorRepository walletGeneratorRepository,
                                     AuthScreens authScreens, androidx.lifecycle.SavedStateHandle savedState) {
        super(router);
        this.router = router;
        this.walletGeneratorRepository = walletGeneratorRepository;
        this.authScreens = authScreens;
        this.savedState = savedState;
        mutableNetworks = new MutableLiveData<>();

        // Maps the saved network names to network types, or gives an empty list when none are saved.
        final class SelectedNetworksLoader extends Lambda implements Function0 {
            public SelectedNetworksLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Any saved value that is not an ArrayList, including a missing entry, counts as
                // no selection and yields an empty list.
                Object saved = NetworkSelectionViewModel.this.savedState.get("SELECTED_NETWORKS_LIST");
                Object result = null;
                Iterable names;
                if (saved instanceof ArrayList) {
                    names = (ArrayList) saved;
                } else {
                    names = null;
                }
                if (names != null) {
                    // The list is presized to the number of names, with 10 used when the count is
                    // unknown. Each name maps in order through findByApiName, so duplicate names
                    // give duplicate entries.
                    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(names, 10));
                    result = list;
                    for (String name : (Iterable<String>) names) {
                        list.add(NetworkTypeEnum.Companion.findByApiName(name));
                    }
                }
                return result == null ? CollectionsKt.emptyList() : result;
            }
        }

        // Lazy, so the saved state is read on first access rather than at construction, and later
        // changes to that entry are not seen after the first read.
        selectedNetworks = LazyKt.lazy(new SelectedNetworksLoader());
        words = walletGeneratorRepository.generateMnemonic();
        // postValue delivers the value later on the main thread. For example, "a b c" becomes [a,
        // b, c]. A limit of 0 keeps empty pieces, so a double space yields an empty word.
        mutableNetworks.postValue(StringsKt.split(words, new String[]{" "}, false, 0));
    }
}
