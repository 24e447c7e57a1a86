/*
 * Native-backed swap-back record: callback address, token amount as a string and callback payload
 * string; each getter is a native call on the handle, and drop or finalize frees it at most once.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class TokenSwapBack {
    private AtomicLong pointer;

    private TokenSwapBack(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public native MsgAddressInt callbackAddress();

    public native String tokens();

    public native String callbackPayload();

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
