/*
 * Callback for PendingTransactionsSheet that reacts to a new list of pending transactions. An
 * empty list switches the sheet to its empty state and leaves the adapter untouched. Otherwise
 * each DTO is wrapped as an approve or a swap item and the new list is handed to the sheet's
 * adapter.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemsUpdateHandler extends Lambda implements Function1 {
    public final PendingTransactionsSheet owner;

    public ItemsUpdateHandler(PendingTransactionsSheet pendingTransactionsSheet) {
        super(1);
        this.owner = pendingTransactionsSheet;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        if (list.isEmpty()) {
            this.owner.showEmptyState();
        } else {
            ListAdapter listAdapter = this.owner.adapter;
            List<PendingTransactionDto> list2 = list;
            // Sized to the input's size when it is a collection, otherwise to 10.
            ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
            for (PendingTransactionDto next : list2) {
                // type 111 marks an approval, everything else is shown as a swap
                arrayList.add(next.txType == 111 ? new WalletTransactionItem.ApproveTransactionItem(next) : new WalletTransactionItem.SwapTransactionItem(next));
            }
            // The adapter receives a new list on each call, never the input list itself.
            listAdapter.submitList(arrayList);
        }
        return Unit.INSTANCE;
    }
}
