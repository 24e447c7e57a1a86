// Part of the nekoton_ffi stand-in (see Handles): Nft, a subscription to an NFT minted on the
// in-memory network (Chain), found by its own address or by its index contract. A transfer is a
// message the manager's wallet sends on to the NFT, which Chain carries out on arrival.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.Clock;
import digital.fenbenia.nekoton_ffi.InternalMessage;
import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import digital.fenbenia.nekoton_ffi.Nft;
import digital.fenbenia.nekoton_ffi.NftCallback;
import digital.fenbenia.nekoton_ffi.NftSubscriptionHandler;
import digital.fenbenia.nekoton_ffi.ProtoTransport;
import java.util.concurrent.CompletionStage;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = Nft.class, callNativeMethodsByDefault = true)
public class ShadowNft {
    @RealObject
    private Nft real;

    /**
     * The transport, clock and handler go unused in this stub: the NFT is looked up in the
     * in-memory Chain and the handler is never called, unlike nekoton, which reports owner and
     * manager changes to it.
     */
    @Implementation
    protected static CompletionStage<Nft> subscribeByNftAddressProto(ProtoTransport transport, Clock clock,
                                                                     MsgAddressInt nftAddress,
                                                                     NftSubscriptionHandler handler) {
        return Futures.of(() -> Handles.wrap(Nft.class,
                Chain.nft(ShadowMsgAddressInt.address(nftAddress)).address()));
    }

    @Implementation
    protected static CompletionStage<Nft> subscribeByIndexAddressProto(ProtoTransport transport, Clock clock,
                                                                       MsgAddressInt indexAddress,
                                                                       NftSubscriptionHandler handler) {
        return Futures.of(() -> Handles.wrap(Nft.class,
                Chain.nftByIndex(ShadowMsgAddressInt.address(indexAddress)).address()));
    }

    @Implementation
    protected MsgAddressInt getAddress() {
        return ShadowMsgAddressInt.of(nft().address());
    }

    @Implementation
    protected MsgAddressInt getCollectionAddress() {
        return ShadowMsgAddressInt.of(nft().collection());
    }

    @Implementation
    protected MsgAddressInt getOwner() {
        return ShadowMsgAddressInt.of(nft().owner());
    }

    @Implementation
    protected MsgAddressInt getManager() {
        return ShadowMsgAddressInt.of(nft().manager());
    }

    @Implementation
    protected String getMetadata() {
        return nft().metadata();
    }

    /** The NFT's fee is attached; callbacks are not sent. */
    @Implementation
    protected InternalMessage prepareTransfer(MsgAddressInt recipient, MsgAddressInt sendGasTo,
                                              NftCallback[] callbacks) {
        Chain.Nft nft = nft();
        String body = Chain.nftTransferBody(ShadowMsgAddressInt.address(recipient),
                ShadowMsgAddressInt.address(sendGasTo));
        return Handles.wrap(InternalMessage.class, new Chain.Internal(nft.address(), Chain.FEE, true, body));
    }

    @Implementation
    protected void dropNative(long pointer) {
        Handles.drop(pointer);
    }

    private Chain.Nft nft() {
        return Chain.nft(Handles.of(real));
    }
}
