/*
 * Tracks one NFT through a native handle. The six static factories subscribe by NFT address or by
 * index address over a Jrpc, Gql or Proto transport, taking a clock and a handler for its events,
 * and complete asynchronously with the tracker. Getters read its state, the prepare methods build
 * internal messages for transfer, owner change or manager change, and send, preloadTransactions
 * and refresh run asynchronously on the same handle.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.CompletionStage;
import java.util.concurrent.atomic.AtomicLong;

import org.joou.ULong;

public final class Nft {
    private AtomicLong pointer;

    private Nft(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    /**
     * The Jrpc, Gql and Proto variants of each factory take the same other arguments and differ
     * only in transport type.
     */
    public static native CompletionStage<Nft> subscribeByNftAddressJrpc(
        JrpcTransport transport,
        Clock clock,
        MsgAddressInt nftAddress,
        NftSubscriptionHandler handler);

    public static native CompletionStage<Nft> subscribeByNftAddressGql(
        GqlTransport transport,
        Clock clock,
        MsgAddressInt nftAddress,
        NftSubscriptionHandler handler);

    public static native CompletionStage<Nft> subscribeByNftAddressProto(
        ProtoTransport transport,
        Clock clock,
        MsgAddressInt nftAddress,
        NftSubscriptionHandler handler);

    /**
     * These three start from an index contract address instead of the NFT's own address.
     */
    public static native CompletionStage<Nft> subscribeByIndexAddressJrpc(
        JrpcTransport transport,
        Clock clock,
        MsgAddressInt indexAddress,
        NftSubscriptionHandler handler);

    public static native CompletionStage<Nft> subscribeByIndexAddressGql(
        GqlTransport transport,
        Clock clock,
        MsgAddressInt indexAddress,
        NftSubscriptionHandler handler);

    public static native CompletionStage<Nft> subscribeByIndexAddressProto(
        ProtoTransport transport,
        Clock clock,
        MsgAddressInt indexAddress,
        NftSubscriptionHandler handler);

    public native MsgAddressInt getAddress();

    public native MsgAddressInt getCollectionAddress();

    public native NftVersion getVersion();

    public native MsgAddressInt getOwner();

    public native MsgAddressInt getManager();

    public native String getMetadata();

    /**
     * Each prepare method takes the new party, the address to send gas to and an array of
     * NftCallback entries, and returns an InternalMessage.
     */
    public native InternalMessage prepareTransfer(
        MsgAddressInt recipient,
        MsgAddressInt sendGasTo,
        NftCallback[] callbacks);

    public native InternalMessage prepareChangeOwner(
        MsgAddressInt newOwner,
        MsgAddressInt sendGasTo,
        NftCallback[] callbacks);

    public native InternalMessage prepareChangeManager(
        MsgAddressInt newManager,
        MsgAddressInt sendGasTo,
        NftCallback[] callbacks);

    /**
     * Takes a SignedMessage built separately plus an expiration, and completes with a
     * PendingTransaction.
     */
    public native CompletionStage<PendingTransaction> send(SignedMessage message, Expiration expiration);

    public native CompletionStage<Void> preloadTransactions(ULong lt);

    public native CompletionStage<Void> refresh();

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
