/*
 * Applies a new wallet list to the wallets screen. It stops the refresh spinner and uses the first
 * wallets to decide whether prices are still loading. It then toggles the toolbar title and
 * pull-to-refresh, and submits the list to the fragment's adapter. Finally it marks title rows and
 * the last row as positions the swipe helper must not move.
 */
package com.walletconnect;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import fenbenia.digital.databinding.FragmentWalletsBinding;
import fenbenia.digital.resources.FenbeniaToolbar;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalletListCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final FragmentWalletsBinding binding;
    public final WalletsFragment2 fragment;

    public WalletListCallback(FragmentWalletsBinding walletsBinding, WalletsFragment2 walletsFragment2) {
        super(1);
        this.binding = walletsBinding;
        this.fragment = walletsFragment2;
    }

    @Override
    public final Unit invoke(Object obj) {
        List it = (List) obj;
        FragmentWalletsBinding walletsBinding = this.binding;
        ((SwipeRefreshLayout) walletsBinding.swipeRefresh).setRefreshing(false);
        // items flattens wallet groups first, then standalone wallets, so group members come first
        // whatever their order in the list.
        ArrayList items = new ArrayList();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        Iterator groupIterator = CollectionsKt.filterIsInstance(it, WalletsListUiModel.WalletGroupUiModel.class).iterator();
        while (groupIterator.hasNext()) {
            items.addAll((Collection) ((WalletsListUiModel.WalletGroupUiModel) groupIterator.next()).getWallets());
        }
        Iterator walletIterator = CollectionsKt.filterIsInstance(it, WalletsListUiModel.WalletUiModel.class).iterator();
        while (walletIterator.hasNext()) {
            items.add((WalletsListUiModel.WalletUiModel) walletIterator.next());
        }
        // first throws NoSuchElementException when the list holds no wallet at all, so at least
        // one wallet row is required.
        boolean isPriceLoaded = ((WalletsListUiModel.WalletUiModel) CollectionsKt.first(items)).getWallet().isPriceLoaded();
        boolean isLoading = true;
        // Loading stays true unless the first wallet and, when present, the second have prices.
        // For example, [loaded, not loaded] keeps it true, while a single loaded wallet clears it.
        if (isPriceLoaded && !(items.size() > 1 && !((WalletsListUiModel.WalletUiModel) items.get(1)).getWallet().isPriceLoaded())) {
            isLoading = false;
        }
        ((FenbeniaToolbar) walletsBinding.toolbar).animateTitleVisibility(isLoading);
        ((SwipeRefreshLayout) walletsBinding.swipeRefresh).setEnabled(!isLoading && !((WalletsListUiModel.WalletUiModel) CollectionsKt.first(items)).isEditState());
        // The original list, with titles and buttons, goes to the adapter, not the flattened
        // items.
        this.fragment.getAdapter().submitList(it);
        SwipeActionsCallback itemTouchHelperCallback = this.fragment.swipeHelper;
        // swipeHelper is a lateinit field; reading it before the fragment sets it throws.
        if (itemTouchHelperCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeHelper");
            throw null;
        }
        // The entries are the first title index, the last title index and the last position, with
        // -1 for a missing title. For example, [Title, Wallet, Title, Wallet, Buttons] gives [0,
        // 2, 4].
        Integer[] numArr = new Integer[3];
        int firstTitleIndex = 0;
        Iterator iterator = it.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                firstTitleIndex = -1;
                break;
            }
            if (iterator.next() instanceof WalletsListUiModel.TitleUiModel) {
                break;
            }
            firstTitleIndex++;
        }
        numArr[0] = Integer.valueOf(firstTitleIndex);
        int lastTitleIndex = -1;
        ListIterator listIterator = it.listIterator(it.size());
        while (listIterator.hasPrevious()) {
            Object item = listIterator.previous();
            if (item instanceof WalletsListUiModel.TitleUiModel) {
                // After previous(), nextIndex() is the index of the element just returned.
                lastTitleIndex = listIterator.nextIndex();
                break;
            }
        }
        numArr[1] = lastTitleIndex;
        numArr[2] = it.size() - 1;
        itemTouchHelperCallback.nonMovablePositions = ArraysKt.asList(numArr);
        return Unit.INSTANCE;
    }
}
