/*
 * Message held as a native handle and accepted by Nft.send. Each of the three public constructors
 * calls its own native factory and then takes that factory's handle: raw builds from a state init
 * and a public key string, create encodes a named ABI method call with input text, and
 * fromInternal builds from source and destination, value and bounce. boc, hash and expireAt read
 * the result.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UInteger;
import org.joou.ULong;

public final class SignedMessage {
    private AtomicLong pointer;

    private SignedMessage(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public SignedMessage(Clock clock,
                         MsgAddressInt address,
                         StateInit stateInit,
                         String publicKey,
                         UInteger timeout) {
        pointer = new AtomicLong(0);

        // The handle moves out of tmp, which is left at 0, so its finalize does not free the
        // message this object now holds.
        var tmp = raw(clock, address, stateInit, publicKey, timeout);
        pointer.set(tmp.pointer.getAndSet(0));
    }

    private static native SignedMessage raw(Clock clock,
                                            MsgAddressInt address,
                                            StateInit stateInit,
                                            String publicKey,
                                            UInteger timeout);

    /**
     * Unlike the raw form, this one takes an ABI contract, a method name and input text, all
     * passed straight to create.
     */
    public SignedMessage(Clock clock,
                         MsgAddressInt address,
                         AbiContract abi,
                         String method,
                         StateInit stateInit,
                         String input,
                         UInteger timeout) {
        pointer = new AtomicLong(0);

        var tmp = create(clock, address, abi, method, stateInit, input, timeout);
        pointer.set(tmp.pointer.getAndSet(0));
    }

    private static native SignedMessage create(Clock clock,
                                               MsgAddressInt address,
                                               AbiContract abi,
                                               String method,
                                               StateInit stateInit,
                                               String input,
                                               UInteger timeout);

    /**
     * bounce is a boxed Boolean, unlike asset, so a null can reach fromInternal; value is an
     * unsigned long.
     */
    public SignedMessage(MsgAddressInt src,
                         MsgAddressInt dst,
                         boolean asset,
                         StateInit stateInit,
                         String payT,
                         ULong value,
                         Boolean bounce) {
        pointer = new AtomicLong(0);

        var tmp = fromInternal(src, dst, asset, stateInit, payT, value, bounce);
        pointer.set(tmp.pointer.getAndSet(0));
    }

    private static native SignedMessage fromInternal(MsgAddressInt src,
                                                     MsgAddressInt dst,
                                                     boolean asset,
                                                     StateInit stateInit,
                                                     String payT,
                                                     ULong value,
                                                     Boolean bounce);

    public native String boc();

    public native String hash();

    public native UInteger expireAt();

    private native void dropNative(long pointer);

    public void drop() {
        // Only the first drop or finalize sees a nonzero handle; later calls find 0 and skip
        // dropNative.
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
