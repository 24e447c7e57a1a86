/*
 * Handle to an NFT collection in native memory. The three static factories load it asynchronously
 * over a Jrpc, Gql or Proto transport with a clock and address; afterwards instance natives return
 * its address, its info as JSON text, a code hash computed for an owner, and index contract
 * addresses.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.CompletionStage;
import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;

public final class NftCollection {
    private AtomicLong pointer;

    private NftCollection(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public static native CompletionStage<NftCollection> newJrpc(
        JrpcTransport transport,
        Clock clock,
        MsgAddressInt address);

    public static native CompletionStage<NftCollection> newGql(
        GqlTransport transport,
        Clock clock,
        MsgAddressInt address);

    public static native CompletionStage<NftCollection> newProto(
        ProtoTransport transport,
        Clock clock,
        MsgAddressInt address);

    public native MsgAddressInt collectionAddress();

    public native String jsonInfo();

    public native String computeCollectionCodeHash(MsgAddressInt ownerAddress);

    /**
     * limit is an unsigned byte, so one call can ask for at most 255 addresses.
     */
    public native CompletionStage<MsgAddressInt[]> getNftIndexContracts(MsgAddressInt owner, UByte limit, MsgAddressInt collection);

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
