/*
 * Wraps a native request holding a byte payload and a requires_db flag, built through the public
 * constructor and read back with getData and getRequiresDb.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;

public final class ProtoRequest {
    private AtomicLong pointer;

    private ProtoRequest(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public ProtoRequest(UByte[] data, boolean requires_db) {
        pointer = new AtomicLong(0);

        var tmp = create(data, requires_db);
        // Take the handle from the temporary and zero it there, so when tmp is dropped or
        // finalized it finds 0 and does not free the handle this object now owns.
        pointer.set(tmp.pointer.getAndSet(0));
    }

    private static native ProtoRequest create(UByte[] data, boolean requires_db);

    public native UByte[] getData();

    public native boolean getRequiresDb();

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
