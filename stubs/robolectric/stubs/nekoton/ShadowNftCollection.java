// Part of the nekoton_ffi stand-in (see Handles): NftCollection, a collection deployed on the
// in-memory network (Chain), and the index contracts of an owner's NFTs in it.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.Clock;
import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import digital.fenbenia.nekoton_ffi.NftCollection;
import digital.fenbenia.nekoton_ffi.ProtoTransport;
import java.util.List;
import java.util.concurrent.CompletionStage;
import org.joou.UByte;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = NftCollection.class, callNativeMethodsByDefault = true)
public class ShadowNftCollection {
    @RealObject
    private NftCollection real;

    @Implementation
    protected static CompletionStage<NftCollection> newProto(ProtoTransport transport, Clock clock,
                                                             MsgAddressInt address) {
        return Futures.of(() -> {
            Address collection = ShadowMsgAddressInt.address(address);
            Chain.collection(collection);
            return Handles.wrap(NftCollection.class, collection);
        });
    }

    @Implementation
    protected MsgAddressInt collectionAddress() {
        return ShadowMsgAddressInt.of(Handles.of(real));
    }

    @Implementation
    protected String jsonInfo() {
        return Chain.collection(Handles.of(real));
    }

    /** At most limit index addresses, those after continuation when one is given. */
    @Implementation
    protected CompletionStage<MsgAddressInt[]> getNftIndexContracts(MsgAddressInt owner, UByte limit,
                                                                    MsgAddressInt continuation) {
        return Futures.of(() -> {
            List<Address> indexes = Chain.nftIndexes(Handles.of(real), ShadowMsgAddressInt.address(owner));
            int from = continuation == null ? 0 : indexes.indexOf(ShadowMsgAddressInt.address(continuation)) + 1;
            return indexes.stream().skip(from).limit(limit.intValue()).map(ShadowMsgAddressInt::of)
                    .toArray(MsgAddressInt[]::new);
        });
    }

    @Implementation
    protected void dropNative(long pointer) {
        Handles.drop(pointer);
    }
}
