/*
 * Wraps a native ABI version, built either by parsing a string or from major and minor bytes, and
 * answers its parts, whether it is supported, and its text form.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;

public final class AbiVersion {

    // Pointer to the native object
    private AtomicLong pointer;


    private AbiVersion(long p) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(p);
    }

    /**
     * Parses ABI version from the string
     */
    public AbiVersion(String s) {
        this.pointer = new AtomicLong(0);
        // parse returns a temporary wrapper whose handle is moved here and zeroed there, so the
        // temporary's finalizer cannot free it.
        AbiVersion that = parse(s);
        this.pointer.set(that.pointer.getAndSet(0));
    }

    /**
     * Makes ABI version from major and minor version numbers
     */
    public AbiVersion(UByte major, UByte minor) {
        this.pointer = new AtomicLong(0);
        // Same hand-over as the string constructor, with fromParts supplying the temporary.
        AbiVersion that = fromParts(major, minor);
        this.pointer.set(that.pointer.getAndSet(0));
    }

    public void drop() {
        // Freed at most once; repeated drops see 0.
        long ptr = this.pointer.getAndSet(0);
        if (ptr != 0) {
            this.dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    private native void dropNative(long ptr);

    public native UByte major();

    public native UByte minor();

    public native boolean isSupported();

    @Override
    public native String toString();

    private static native AbiVersion parse(String s);

    private static native AbiVersion fromParts(UByte major, UByte minor);
}
