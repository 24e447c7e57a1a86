/*
 * Native transport built around a caller-supplied GqlConnection, which the constructor passes to
 * the native create(). Each query method returns a CompletionStage that is completed from the
 * native side. The object keeps one handle, moved out of the temporary wrapper from create() and
 * freed once by drop() or finalization.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.CompletionStage;
import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;
import org.joou.ULong;

public final class GqlTransport {
    private AtomicLong pointer;

    private GqlTransport(long rawPtr) {
        pointer = new AtomicLong(0);
        pointer.set(rawPtr);
    }

    private static native GqlTransport create(GqlConnection connection);

    private native void dropNative(long ptr);

    public GqlTransport(GqlConnection connection) {
        pointer = new AtomicLong(0);
        // Moving the handle with getAndSet(0) zeroes the temporary wrapper, so its finalize()
        // finds zero and does not free the handle that this object now owns.
        final var self = create(connection);
        pointer.set(self.pointer.getAndSet(0));
    }

    /**
     * Releases the native object. Safe to call more than once.
     */
    public void drop() {
        // getAndSet(0) is atomic, so of two racing drop() calls only one receives the nonzero
        // handle and calls dropNative.
        long ptr = pointer.getAndSet(0);

        if (ptr != 0) {
            dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    public native CompletionStage<Integer> getSignatureId(Clock clock);

    public native CompletionStage<AccountStuff> getAccountStuff(MsgAddressInt addr);

    public native CompletionStage<Transaction> getTransaction(String hash);

    public native CompletionStage<Transaction> getDstTransaction(String messageHash);

    public native CompletionStage<Block> getLatestKeyBlock();

    public native CompletionStage<String> waitForNextBlock(String lastBlockId, MsgAddressInt addr, ULong timeoutSeconds);

    public native CompletionStage<FullContractState> getFullContractState(MsgAddressInt addr);

    public native CompletionStage<ContractState> getContractState(MsgAddressInt addr);

    /**
     * limit is a UByte, so the value passed can only range from 0 to 255. fromLt is an unsigned
     * 64-bit ULong.
     */
    public native CompletionStage<Transaction[]> getTransactions(MsgAddressInt addr, ULong fromLt, UByte limit);

    public native CompletionStage<Block> getBlock(String id);

    public native CompletionStage<MsgAddressInt[]> getAccountsByCodeHash(String codeHash,
                                                                         UByte limit,
                                                                         MsgAddressInt continuation);

    public native CompletionStage<GqlLatestBlock> getLatestBlockId(MsgAddressInt addr);
}
