/*
 * Native-backed BiConsumer for a String result or an Exception; accept and finalize both run
 * natively, and there is no drop.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.function.BiConsumer;

public final class StringConsumer implements BiConsumer<String, Exception> {
    private long pointer;

    private StringConsumer(long pointer) {
        this.pointer = pointer;
    }

    @Override
    public native void accept(String value, Exception exception);

    @Override
    public native void finalize();
}
