/*
 * Holds a native address handle; static natives check, parse and re-encode address strings, and
 * instance natives print and pack the address.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class MsgAddressInt {
    private AtomicLong pointer;

    private MsgAddressInt(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public static native boolean validate(String value);

    public static native MsgAddressInt unpack(String value, boolean force_base64);

    public static native MsgAddressInt repack(String value);

    @Override
    public native String toString();

    public native String pack(boolean url_safe, boolean production);

    private native void dropNative(long pointer);

    public void drop() {
        // getAndSet(0) lets only one caller, explicit or finalize, see the live handle, so a
        // second drop gets 0 and frees nothing.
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
