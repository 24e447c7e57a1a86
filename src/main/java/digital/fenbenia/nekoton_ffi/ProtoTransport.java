/*
 * Native transport built over a ProtoConnection. Its async natives fetch signature ids, account
 * and contract state, transactions, the latest key block and accounts by code hash, and it is what
 * the Proto factories of Nft and NftCollection take.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.CompletionStage;
import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;
import org.joou.ULong;

public final class ProtoTransport {
    private AtomicLong pointer;

    private ProtoTransport(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public ProtoTransport(ProtoConnection connection) {
        pointer = new AtomicLong(0);

        // create builds the native transport around the connection; the pointer move below leaves
        // the temporary holding 0, so only this object frees it.
        var tmp = create(connection);
        pointer.set(tmp.pointer.getAndSet(0));
    }

    private static native ProtoTransport create(ProtoConnection connection);

    public native CompletionStage<Integer> getSignatureId(Clock clock);

    public native CompletionStage<AccountStuff> getAccountStuff(MsgAddressInt address);

    public native CompletionStage<ContractState> getContractState(MsgAddressInt address);

    public native CompletionStage<FullContractState> getFullContractState(MsgAddressInt address);

    public native CompletionStage<Transaction> getTransaction(String hash);

    /**
     * fromLt sets where reading starts; limit is an unsigned byte, so it ranges from 0 to 255.
     */
    public native CompletionStage<Transaction[]> getTransactions(
        MsgAddressInt address, ULong fromLt, UByte limit
    );

    public native CompletionStage<Transaction> getDstTransaction(String messageHash);

    public native CompletionStage<Block> getLatestKeyBlock();

    public native CompletionStage<MsgAddressInt[]> getAccountsByCodeHash(
        String codeHash, UByte limit, MsgAddressInt continuation
    );

    private native void dropNative(long pointer);

    public void drop() {
        long lastPointer = pointer.getAndSet(0);

        if (lastPointer != 0) {
            dropNative(lastPointer);
        }
    }

    @Override
    public void finalize() {
        drop();
    }
}
