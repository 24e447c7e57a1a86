/*
 * Wraps a native state init parsed from a base64 string and passed to the SignedMessage
 * constructors; drop frees it once.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class StateInit {
    private AtomicLong pointer;

    private StateInit(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public StateInit(String data) {
        pointer = new AtomicLong(0);

        // Move the handle from fromBase64 here and zero it in tmp, so only this object frees the
        // parsed state.
        var tmp = fromBase64(data);
        pointer.set(tmp.pointer.getAndSet(0));
    }

    private static native StateInit fromBase64(String data);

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
