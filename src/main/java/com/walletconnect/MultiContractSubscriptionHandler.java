/*
 * Fans out each contract subscription callback to every handler in handlers, in list order, so
 * several listeners can share one subscription. handlers should not change during a callback,
 * because ArrayList iterators fail fast.
 */
package com.walletconnect;

import digital.fenbenia.nekoton_ffi.ContractState;
import digital.fenbenia.nekoton_ffi.GenericContractSubscriptionHandler;
import digital.fenbenia.nekoton_ffi.PendingTransaction;
import digital.fenbenia.nekoton_ffi.Transaction;
import digital.fenbenia.nekoton_ffi.TransactionsBatchInfo;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class MultiContractSubscriptionHandler implements GenericContractSubscriptionHandler {
    /**
     * Callers add and remove handlers directly; an empty list makes every callback a no-op.
     */
    public final ArrayList<GenericContractSubscriptionHandler> handlers = new ArrayList<>();

    @Override
    public final void onMessageExpired(PendingTransaction pendingTransaction) {
        // A null argument is rejected before any handler runs.
        Intrinsics.checkNotNullParameter(pendingTransaction, "pendingTransaction");

        Iterator<GenericContractSubscriptionHandler> it = handlers.iterator();
        while (it.hasNext()) {
            it.next().onMessageExpired(pendingTransaction);
        }
    }

    @Override
    public final void onMessageSent(PendingTransaction pendingTransaction, Transaction transaction) {
        // Only pendingTransaction is checked; transaction is passed on without a null check.
        Intrinsics.checkNotNullParameter(pendingTransaction, "pendingTransaction");

        Iterator<GenericContractSubscriptionHandler> it = handlers.iterator();
        while (it.hasNext()) {
            it.next().onMessageSent(pendingTransaction, transaction);
        }
    }

    @Override
    public final void onStateChanged(ContractState newState) {
        Intrinsics.checkNotNullParameter(newState, "newState");

        Iterator<GenericContractSubscriptionHandler> it = handlers.iterator();
        while (it.hasNext()) {
            // A handler that throws stops delivery to the handlers after it.
            it.next().onStateChanged(newState);
        }
    }

    @Override
    public final void onTransactionsFound(Transaction[] transactions,
                                          TransactionsBatchInfo batchInfo
    ) {
        Intrinsics.checkNotNullParameter(transactions, "transactions");
        // The same array instance goes to every handler, so a change one handler makes to it is
        // seen by later ones.
        Intrinsics.checkNotNullParameter(batchInfo, "batchInfo");

        Iterator<GenericContractSubscriptionHandler> it = handlers.iterator();
        while (it.hasNext()) {
            it.next().onTransactionsFound(transactions, batchInfo);
        }
    }
}
