/*
 * Native-backed BiConsumer for a PublicKey result or an Exception; both accept and finalize run in
 * native code, so there is no Java drop.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.function.BiConsumer;

public final class PublicKeyConsumer implements BiConsumer<PublicKey, Exception> {
    private long pointer;

    private PublicKeyConsumer(long pointer) {
        this.pointer = pointer;
    }

    @Override
    public native void accept(PublicKey value, Exception exception);

    @Override
    public native void finalize();
}
