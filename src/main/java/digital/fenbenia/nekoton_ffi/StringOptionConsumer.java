/*
 * Same shape as StringConsumer: a BiConsumer of String or Exception with native accept and
 * finalize, held by a plain long pointer.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.function.BiConsumer;

public final class StringOptionConsumer implements BiConsumer<String, Exception> {
    private long pointer;

    private StringOptionConsumer(long pointer) {
        this.pointer = pointer;
    }

    @Override
    public native void accept(String value, Exception exception);

    @Override
    public native void finalize();
}
