/*
 * A BiConsumer of an empty result or an Exception, with accept and finalize both native over a
 * plain long handle.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.function.BiConsumer;

public final class VoidConsumer implements BiConsumer<Void, Exception>  {
    private long pointer;


    @Override
    public native void accept(Void ok, Exception error);

    private VoidConsumer(long pointer) {
        this.pointer = pointer;
    }

    @Override
    public native void finalize();
}
