/*
 * Static helpers for seed phrases. The Legacy pair generates words and derives a Keypair from a
 * phrase, the Labs pair does the same with a UShort word count and an account id, and getHints
 * returns a String array for a phrase. Each returned Keypair holds its own native handle, while
 * Mnemonic instances follow the shared single-release pattern.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UShort;

public final class Mnemonic {
    private AtomicLong pointer;

    private Mnemonic(long rawPtr) {
        pointer = new AtomicLong(0);
        pointer.set(rawPtr);
    }

    public static native String[] generateWordsLegacy();

    public static native Keypair deriveFromPhraseLegacy(String phrase);

    private native void dropNative(long ptr);

    public static native String[] generateWordsLabs(UShort wordCount);

    public static native Keypair deriveFromPhraseLabs(String phrase, UShort accountId);

    public static native String[] getHints(String phrase);

    /**
     * Releases the native object. Safe to call more than once.
     */
    public void drop() {
        long ptr = pointer.getAndSet(0);

        if (ptr != 0) {
            dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }
}
