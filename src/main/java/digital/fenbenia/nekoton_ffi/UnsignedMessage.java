/*
 * Handle to a natively built message that is not yet signed. It can be created from a contract
 * call description or come from elsewhere. It exposes its hash and expiry and turns into a
 * SignedMessage when given a signature, optionally with a pruned payload. The handle is released
 * once through drop or finalize.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;
import org.joou.UInteger;
import org.joou.UShort;

public final class UnsignedMessage  {
    private AtomicLong pointer;

    /**
     * Builds the message natively into a temporary object; the public constructor takes its handle
     * from there.
     */
    private static native UnsignedMessage create(
        Clock clock,
        MsgAddressInt dst,
        AbiContract contract,
        String function,
        StateInit stateInit,
        String input,
        PublicKey publicKey,
        UInteger expireAt
    );

    private native void dropNative(long pointer);

    public UnsignedMessage(
        Clock clock,
        MsgAddressInt dst,
        AbiContract contract,
        String function,
        StateInit stateInit,
        String input,
        PublicKey publicKey,
        UInteger expireAt
    ) {
        this.pointer = new AtomicLong(0);
        UnsignedMessage message = create(clock,dst,contract,function,stateInit,input,publicKey,expireAt);
        // Takes the handle out of the temporary object and zeroes it there, so the temporary's
        // finalize does not free what this object now owns.
        this.pointer.set(message.pointer.getAndSet(0));
    }

    public native UInteger expireAt();

    public native UByte[] hash();

    /**
     * Takes a Clock, which the message uses to refresh its timeout natively.
     */
    public native void refreshTimeout(Clock clock);

    public native SignedMessage sign(UByte[] signature);

    /**
     * Like sign, but also takes an unsigned 16-bit depth for pruned branches of the unsigned body
     * hash.
     */
    public native SignedMessage signWithPrunedPayload(UByte[] signature, UShort unsignedBodyHashPrunedBranchesDepth);

    private UnsignedMessage(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }
    @Override
    public void finalize() {
        this.drop();
    }
    public void drop() {
        long pointer = this.pointer.getAndSet(0);
        if (pointer != 0) {
            this.dropNative(pointer);
        }
    }
}
