/*
 * Callback that turns an array of TokenTransaction objects into TokenTransactionDto records,
 * appends them to a shared list and then counts down a CountDownLatch, so a waiting thread can
 * pick up the results. Transactions with neither an incoming nor an outgoing token amount are
 * dropped first. For each remaining one it records the inbound message hash, a sender, the
 * destination, the token amount, the creation time and whether the inbound message carried zero
 * value.
 */
package com.walletconnect;

import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import digital.fenbenia.nekoton_ffi.TokenTransaction;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import fenbenia.digital.data.dto.opensea.TokenTransactionDto;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransactionListConverter extends Lambda implements Function1 {
    public final CountDownLatch doneLatch;
    public final ArrayList<TokenTransactionDto> resultList;

    public TransactionListConverter(ArrayList<TokenTransactionDto> arrayList, CountDownLatch countDownLatch) {
        super(1);
        this.resultList = arrayList;
        this.doneLatch = countDownLatch;
    }

    @Override
    public final Object invoke(Object o) {
        TokenTransaction[] transactions = (TokenTransaction[]) o;
        Intrinsics.checkNotNullParameter(transactions, "transactions");
        // Only transactions that move tokens are converted.
        ArrayList<TokenTransaction> transfers = new ArrayList<>();
        for (TokenTransaction tokenTransaction : transactions) {
            boolean hasTransfer = true;
            if (tokenTransaction.incomingTransferTokens() == null && tokenTransaction.outgoingTransferTokens() == null) {
                hasTransfer = false;
            }
            if (hasTransfer) {
                transfers.add(tokenTransaction);
            }
        }
        // Sized to the filtered list, since collectionSizeOrDefault falls back to 10 only for
        // inputs that are not collections.
        ArrayList dtos = new ArrayList(CollectionsKt.collectionSizeOrDefault(transfers, 10));
        try {
            for (TokenTransaction transfer : transfers) {
                // The sender is the token transfer's sender address when present, otherwise the
                // inbound message source, and null when both are absent.
                MsgAddressInt incomingTransferSenderAddress = transfer.incomingTransferSenderAddress();
                String hash = transfer.getGenericTransaction().inMsg().hash();
                BigDecimal bigDecimal = null;
                String sender = incomingTransferSenderAddress != null ? incomingTransferSenderAddress.toString() : null;
                if (sender == null) {
                    MsgAddressInt src = transfer.getGenericTransaction().inMsg().src();
                    sender = src != null ? src.toString() : null;
                }
                // String.valueOf turns a missing destination into the text "null" rather than a
                // null reference.
                String destination = String.valueOf(transfer.getGenericTransaction().inMsg().dst());
                // The incoming amount takes priority, and the outgoing one is used only when it is
                // null. Amount text that is not a decimal makes new BigDecimal throw
                // NumberFormatException, which leaves the loop before anything is added.
                if (transfer.incomingTransferTokens() == null) {
                    String outgoingTransferTokens = transfer.outgoingTransferTokens();
                    if (outgoingTransferTokens != null) {
                        bigDecimal = new BigDecimal(outgoingTransferTokens);
                    }
                } else {
                    String incomingTransferTokens = transfer.incomingTransferTokens();
                    if (incomingTransferTokens != null) {
                        bigDecimal = new BigDecimal(incomingTransferTokens);
                    }
                }
                // createdAt is multiplied by 1000 and stored as text, so 5 becomes "5000". The
                // boolean is true when the inbound message value equals zero.
                dtos.add(new TokenTransactionDto(hash, null, sender, destination, bigDecimal, String.valueOf(transfer.getGenericTransaction().createdAt().longValue() * 1000), null, null, Boolean.valueOf(Intrinsics.areEqual(transfer.getGenericTransaction().inMsg().value().toBigInteger(), BigInteger.ZERO)), 194, null));
            }
            // Every DTO is added in one addAll after the loop, so a failure partway through adds
            // none of them.
            this.resultList.addAll(dtos);
        } finally {
            // Counted down only after the list is filled, so a waiter sees every DTO. An exception
            // still releases the count.
            this.doneLatch.countDown();
        }
        return Unit.INSTANCE;
    }
}
