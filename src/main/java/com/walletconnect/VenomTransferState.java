/*
 * Bundles the state of one Venom transfer: a transaction hash and a message id, a flow of pairs of
 * transaction and unsigned-message handler, and the delayed-message response.
 */
package com.walletconnect;

import kotlinx.coroutines.flow.Flow;

import fenbenia.digital.data.dto.browser.results.venom.Transaction;
import fenbenia.digital.data.dto.browser.results.venom.VenomDelayedMessageResponseDto;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class VenomTransferState {
    public final String transactionHash;
    public final String messageId;
    public final Flow<Pair<Transaction, VenomUnsignedMessageHandler>> transferFlow;
    public final VenomDelayedMessageResponseDto resultMessage;

    public VenomTransferState(String str, String str2, Flow<Pair<Transaction, VenomUnsignedMessageHandler>> flow, VenomDelayedMessageResponseDto venomDelayedMessageResponseDto) {
        // Only the flow and the response are checked here; a null hash or id is stored as it is.
        Intrinsics.checkNotNullParameter(flow, "transferFlow");
        Intrinsics.checkNotNullParameter(venomDelayedMessageResponseDto, "resultMessage");
        this.transactionHash = str;
        this.messageId = str2;
        this.transferFlow = flow;
        this.resultMessage = venomDelayedMessageResponseDto;
    }
}
