/*
 * Handles a click at a list position by opening the NFT preview screen for that item through the
 * fragment's view model router.
 */
package com.walletconnect;

import java.util.List;

import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NetworkSelectionHandler extends Lambda implements Function1 {
    public final CollectionDetailsFragment fragment;

    public NetworkSelectionHandler(CollectionDetailsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is a position into nftItems; a position outside the list throws from
        // List.get.
        int intValue = ((Number) obj).intValue();
        HistoryViewModel stateViewModel = this.fragment.getStateViewModel();
        List list = (List) stateViewModel.nftItems.getValue();
        // With no items loaded the click does nothing. Otherwise the token id, collection slug,
        // current address and network feed the preview route.
        if (list != null) {
            String str = ((NftItem) list.get(intValue)).tokenId;
            String str2 = ((NftItem) list.get(intValue)).collection.getSlug();
            String str3 = (String) stateViewModel.address.getValue();
            NetworkTypeEnum networkTypeEnum = (NetworkTypeEnum) stateViewModel.network.getValue();
            stateViewModel.getRouter().navigate(stateViewModel.getNftPreviewScreens().createPreview(str, str2, str3, networkTypeEnum));
        }
        return Unit.INSTANCE;
    }
}
