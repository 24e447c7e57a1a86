/*
 * Converts nekoton transaction, message and contract-state objects into the browser-facing DTOs,
 * keeping no state between calls. toTransactionDto builds its ids with toTransactionIdDto and its
 * messages with toMessageDto, which the other mappers also use on their own. Logical times,
 * amounts, balances and fees become their toString text rather than numbers, while timestamps
 * become longs. Optional parts (previous transaction, message source and destination, last
 * transaction id, exit and result codes) map to null when absent.
 */
package com.walletconnect;

import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import digital.fenbenia.nekoton_ffi.TransactionId;
import fenbenia.digital.data.dto.browser.params.venom.TransactionIdDto;
import fenbenia.digital.data.dto.browser.results.venom.AccountStatusEnum;
import fenbenia.digital.data.dto.browser.results.venom.Message;
import fenbenia.digital.data.dto.browser.results.venom.Transaction;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/** The app's nekoton transaction mappers, which R8 had merged into CryptoHelpers. */
public final class VenomTransactionMappers {
    /**
     * The lt is kept as its toString text, so the DTO carries the value without narrowing it to a
     * Java numeric type.
     */
    public static final TransactionIdDto toTransactionIdDto(TransactionId id) {
        String lt = id.lt().toString();
        Intrinsics.checkNotNullExpressionValue(lt, "lt().toString()");
        String hash = id.hash();
        Intrinsics.checkNotNullExpressionValue(hash, "hash()");
        return new TransactionIdDto(lt, hash);
    }

    public static final Message toMessageDto(digital.fenbenia.nekoton_ffi.Message message) {
        String hash = message.hash();
        Intrinsics.checkNotNullExpressionValue(hash, "hash()");
        MsgAddressInt source = message.src();
        // An absent source or destination address stays null in the DTO instead of becoming text.
        String src = source != null ? source.toString() : null;
        MsgAddressInt destination = message.dst();
        String dst = destination != null ? destination.toString() : null;
        String value = message.value().toString();
        Intrinsics.checkNotNullExpressionValue(value, "value().toString()");
        boolean bounce = message.bounce();
        boolean bounced = message.bounced();
        String body = message.body();
        String bodyHash = message.bodyHash();
        return new Message(hash, src, dst, value, bounce, bounced, body, bodyHash);
    }

    /** A contract's state as a page's contractStateChanged event carries it. */
    public static final fenbenia.digital.data.dto.browser.params.venom.ContractState toContractStateDto(digital.fenbenia.nekoton_ffi.ContractState state) {
        digital.fenbenia.nekoton_ffi.GenTimings timings = state.genTimings();
        digital.fenbenia.nekoton_ffi.LastTransactionId last = state.lastTransactionId();
        // Balance and generation lt are passed as text and the generation time as a long; a
        // contract with no last transaction id gets null there.
        return new fenbenia.digital.data.dto.browser.params.venom.ContractState(state.balance().toString(),
                new fenbenia.digital.data.dto.browser.results.venom.GenTimings(timings.genLt().toString(), timings.genUtime().longValue()),
                last != null ? new fenbenia.digital.data.dto.browser.results.venom.LastTransactionId(last.isExact(), last.lt().toString(), last.hash()) : null,
                state.isDeployed(), state.codeHash());
    }

    public static final Transaction toTransactionDto(digital.fenbenia.nekoton_ffi.Transaction transaction) {
        Intrinsics.checkNotNullParameter(transaction, "<this>");
        TransactionId id = transaction.id();
        Intrinsics.checkNotNullExpressionValue(id, "id()");
        TransactionIdDto idDto = toTransactionIdDto(id);
        TransactionId prevId = transaction.prevTransId();
        TransactionIdDto prevIdDto = prevId != null ? toTransactionIdDto(prevId) : null;
        // createdAt is narrowed with longValue to the DTO's long field.
        long createdAt = transaction.createdAt().longValue();
        boolean aborted = transaction.aborted();
        Integer exitCode = transaction.exitCode();
        // Codes are widened to Long, and null stays null.
        Long exitCodeValue = exitCode != null ? Long.valueOf(exitCode.intValue()) : null;
        Integer resultCode = transaction.resultCode();
        Long resultCodeValue = resultCode != null ? Long.valueOf(resultCode.intValue()) : null;
        AccountStatusEnum.Companion companion = AccountStatusEnum.Companion;
        // Each status goes through its toString text, AccountStatusEnum.fromString and getValue,
        // so the DTO holds the enum's own value string for both the original and final status.
        String origStatus = companion.fromString(transaction.origStatus().toString()).getValue();
        String endStatus = companion.fromString(transaction.endStatus().toString()).getValue();
        String totalFees = transaction.totalFees().toString();
        Intrinsics.checkNotNullExpressionValue(totalFees, "totalFees().toString()");
        digital.fenbenia.nekoton_ffi.Message inMsg = transaction.inMsg();
        // An incoming message is required. Outgoing messages keep their order.
        Intrinsics.checkNotNullExpressionValue(inMsg, "inMsg()");
        Message inMsgDto = toMessageDto(inMsg);
        digital.fenbenia.nekoton_ffi.Message[] outMsgs = transaction.outMsgs();
        Intrinsics.checkNotNullExpressionValue(outMsgs, "outMsgs()");
        // The list is sized to the array length, and each outbound message is converted in array
        // order.
        ArrayList<Message> outMsgDtos = new ArrayList<>(outMsgs.length);
        for (digital.fenbenia.nekoton_ffi.Message outMsg : outMsgs) {
            Intrinsics.checkNotNullExpressionValue(outMsg, "it");
            outMsgDtos.add(toMessageDto(outMsg));
        }
        // Constructor arguments are positional; origStatus and endStatus, and exitCodeValue and
        // resultCodeValue, share types, so swapping either pair would still compile.
        return new Transaction(idDto, prevIdDto, createdAt, aborted, exitCodeValue, resultCodeValue, origStatus, endStatus,
                totalFees, inMsgDto, outMsgDtos);
    }
}
