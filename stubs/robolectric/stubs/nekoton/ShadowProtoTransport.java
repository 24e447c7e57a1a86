// Part of the nekoton_ffi stand-in (see Handles): ProtoTransport answers from the in-memory network
// (Chain) instead of sending its ProtoConnection requests to a node. An account never seen has no
// state (null).
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.AccountStuff;
import digital.fenbenia.nekoton_ffi.Clock;
import digital.fenbenia.nekoton_ffi.ContractState;
import digital.fenbenia.nekoton_ffi.FullContractState;
import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import digital.fenbenia.nekoton_ffi.ProtoConnection;
import digital.fenbenia.nekoton_ffi.ProtoTransport;
import digital.fenbenia.nekoton_ffi.Transaction;
import java.util.concurrent.CompletionStage;
import org.joou.UByte;
import org.joou.ULong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ProtoTransport.class, callNativeMethodsByDefault = true)
public class ShadowProtoTransport {

    @Implementation
    protected static ProtoTransport create(ProtoConnection connection) {
        return Handles.wrap(ProtoTransport.class, connection);
    }

    /** The stand-in network signs without a signature id. */
    @Implementation
    protected CompletionStage<Integer> getSignatureId(Clock clock) {
        return Futures.of(() -> null);
    }

    @Implementation
    protected CompletionStage<AccountStuff> getAccountStuff(MsgAddressInt address) {
        return Futures.of(() -> Handles.wrap(AccountStuff.class, ShadowMsgAddressInt.address(address)));
    }

    @Implementation
    protected CompletionStage<ContractState> getContractState(MsgAddressInt address) {
        return Futures.of(() -> ShadowContractState.of(Chain.state(ShadowMsgAddressInt.address(address))));
    }

    @Implementation
    protected CompletionStage<FullContractState> getFullContractState(MsgAddressInt address) {
        return Futures.of(() -> ShadowFullContractState.of(Chain.state(ShadowMsgAddressInt.address(address))));
    }

    /** Accounts whose code has codeHash, in address order after continuation (an address), at most limit. */
    @Implementation
    protected CompletionStage<MsgAddressInt[]> getAccountsByCodeHash(String codeHash, UByte limit, MsgAddressInt continuation) {
        return Futures.of(() -> Chain.accountsByCodeHash(codeHash, continuation == null ? null : ShadowMsgAddressInt.address(continuation),
                limit.intValue()).stream().map(ShadowMsgAddressInt::of).toArray(MsgAddressInt[]::new));
    }

    @Implementation
    protected CompletionStage<Transaction> getTransaction(String hash) {
        return Futures.of(() -> ShadowTransaction.of(Chain.findTransaction(hash, false)));
    }

    @Implementation
    protected CompletionStage<Transaction> getDstTransaction(String messageHash) {
        return Futures.of(() -> ShadowTransaction.of(Chain.findTransaction(messageHash, true)));
    }

    /** Newest first, from the transaction at fromLt (or older; null: the newest) on, at most limit of them. */
    @Implementation
    protected CompletionStage<Transaction[]> getTransactions(MsgAddressInt address, ULong fromLt, UByte limit) {
        return Futures.of(() -> Chain.transactions(ShadowMsgAddressInt.address(address)).stream()
                .filter(tx -> fromLt == null || Long.compareUnsigned(tx.lt, fromLt.longValue()) <= 0)
                .limit(limit.intValue())
                .map(ShadowTransaction::of)
                .toArray(Transaction[]::new));
    }

    @Implementation
    protected void dropNative(long pointer) {
        Handles.drop(pointer);
    }
}
