/*
 * Native transport driven by a caller-implemented JrpcConnection, which is passed to the native
 * create() at construction; every query returns a CompletionStage. It declares the same queries as
 * GqlTransport except waitForNextBlock, getBlock and getLatestBlockId. The single handle is moved
 * out of a temporary wrapper and freed once by drop() or finalization.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.CompletionStage;
import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;
import org.joou.ULong;

public final class JrpcTransport {
    private AtomicLong pointer;

    private JrpcTransport(long rawPtr) {
        pointer = new AtomicLong(0);
        pointer.set(rawPtr);
    }

    private static native JrpcTransport create(JrpcConnection connection);

    private native void dropNative(long ptr);

    public JrpcTransport(JrpcConnection connection) {
        pointer = new AtomicLong(0);
        // Zeroing the temporary's handle keeps its finalize() from calling dropNative on the
        // handle this object now holds.
        final var self = create(connection);
        pointer.set(self.pointer.getAndSet(0));
    }

    /**
     * Releases the native object. Safe to call more than once.
     */
    public void drop() {
        // The atomic swap lets only one of several concurrent or repeated calls see a nonzero
        // handle.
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

    public native CompletionStage<AccountStuff> getAccountStuff(MsgAddressInt address);

    public native CompletionStage<Transaction> getTransaction(String hash);

    public native CompletionStage<Transaction> getDstTransaction(String messageHash);

    public native CompletionStage<Block> getLatestKeyBlock();

    public native CompletionStage<FullContractState> getFullContractState(MsgAddressInt address);

    public native CompletionStage<ContractState> getContractState(MsgAddressInt address);

    /**
     * The UByte limit restricts the count passed to 0 through 255.
     */
    public native CompletionStage<Transaction[]> getTransactions(MsgAddressInt address,
                                                                 ULong fromLt,
                                                                 UByte limit);

    public native CompletionStage<MsgAddressInt[]> getAccountsByCodeHash(String codeHash,
                                                                         UByte limit,
                                                                         MsgAddressInt continuation);
}
