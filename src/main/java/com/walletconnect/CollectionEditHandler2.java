/*
 * Handles the result of a collection edit: it updates the fragment's state view model and then
 * posts the same pair back as a fragment result. The edited collection is the pair's second
 * element and becomes the selected collection. Each of the collection's NFT references is matched
 * to an item in the view model's current NFT list, and the mapped list is published to nftsState.
 * The result under "COLLECTION_EDIT_RESULT" is set only after the state has been updated.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionEditHandler2 extends Lambda implements Function1 {
    public final CollectionDetailsFragment viewModel;

    public CollectionEditHandler2(CollectionDetailsFragment collectionDetailsFragment) {
        super(1);
        this.viewModel = collectionDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(pair, "it");
        CollectionDetailsFragment collectionDetailsFragment = this.viewModel;
        HistoryViewModel stateViewModel = collectionDetailsFragment.getStateViewModel();
        WalletCollectionModel walletCollectionModel = (WalletCollectionModel) pair.getSecond();
        Intrinsics.checkNotNullParameter(walletCollectionModel, "collection");
        stateViewModel.selectedCollection = walletCollectionModel;
        Iterable<NftRef> iterable = (Iterable) walletCollectionModel.nfts;
        // collectionSizeOrDefault uses the real size when the iterable is a Collection and falls
        // back to 10 otherwise; the value is only a capacity hint.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (NftRef nftRef : iterable) {
            // Linear search repeated for every reference, so the cost is references times NFTs. An
            // item matches only when both tokenId and nftAddress are equal, and the first match
            // wins.
            Iterator<NftItem> it = stateViewModel.getNfts().iterator();
            while (true) {
                if (it.hasNext()) {
                    NftItem next = it.next();
                    NftItem nftItemModel = next;
                    if (Intrinsics.areEqual(nftItemModel.tokenId, nftRef.tokenId) && Intrinsics.areEqual(nftItemModel.nftAddress, nftRef.nftAddress)) {
                        obj = next;
                        break;
                    }
                } else {
                    // A reference with no match adds null, so the output keeps the length and
                    // order of the collection's references. For example, references [A, B] against
                    // an NFT list holding only B give [null, B].
                    obj = null;
                    break;
                }
            }
            NftItem nftItemModel2 = (NftItem) obj;
            arrayList.add(nftItemModel2);
        }
        // toMutableList publishes a new mutable list, not the ArrayList built above.
        stateViewModel.nftsState.setValue(CollectionsKt.toMutableList(arrayList));
        collectionDetailsFragment.setResult(pair, "COLLECTION_EDIT_RESULT");
        return Unit.INSTANCE;
    }
}
