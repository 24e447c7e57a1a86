/*
 * Read-only wrapper over a native message. Its getters expose the body and body hash, bounce and
 * bounced flags, source and destination addresses, the message's own hash and an unsigned 64-bit
 * value. Unlike InternalMessage it carries the hashes and the bounced flag, and its handle is
 * released once by drop() or finalization.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.ULong;

public final class Message {
    private AtomicLong pointer;

    private Message(long rawPtr) {
        pointer = new AtomicLong(0);
        pointer.set(rawPtr);
    }

    private native void dropNative(long ptr);

    /**
     * Releases the native object. Safe to call more than once.
     */
    public void drop() {
        long ptr = pointer.getAndSet(0);

        if (ptr != 0) {
            dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    public native String body();

    public native String bodyHash();

    public native boolean bounce();

    public native boolean bounced();

    public native MsgAddressInt dst();

    public native String hash();

    public native MsgAddressInt src();

    public native ULong value();
}
