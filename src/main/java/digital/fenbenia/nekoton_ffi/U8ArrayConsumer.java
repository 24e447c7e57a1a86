/*
 * A BiConsumer of an unsigned byte array result or an Exception, both handled natively through a
 * plain long handle.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.function.BiConsumer;

import org.joou.UByte;

public final class U8ArrayConsumer implements BiConsumer<UByte[], Exception>  {
    /**
     * A plain long, not atomic; finalize is native here rather than going through drop.
     */
    private long pointer;


    @Override
    public native void accept(UByte[] ok, Exception error);

    private U8ArrayConsumer(long pointer) {
        this.pointer = pointer;
    }

    @Override
    public native void finalize();
}
