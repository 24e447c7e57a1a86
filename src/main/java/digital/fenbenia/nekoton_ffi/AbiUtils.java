/*
 * Gathers static native ABI operations: decoding events, inputs, outputs and transactions against
 * an AbiContract, reading and setting code salt, building, merging and splitting TVCs, packing and
 * unpacking cells, and hashing a BOC. The static methods work on other handle wrappers rather than
 * on an instance. The class still keeps its own handle, freed once like the other wrappers,
 * although its only constructor is private.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

/*
Static methods to operate with ABI
 */
public final class AbiUtils {

    // Pointer to the native object
    private AtomicLong pointer;

    private native void dropNative(long ptr);

    public native static String decodeEvent(String s, AbiContract abiContract, String s1);

    public native static String decodeTransactionEvents(Transaction transaction, AbiContract abiContract);

    public native static String decodeInput(String s, AbiContract abiContract, String s1, boolean b);

    public native static String decodeOutput(String s, AbiContract abiContract, String s1);

    public native static String decodeTransaction(Transaction transaction, AbiContract abiContract, String s);

    public native static BocWithHash setCodeSalt(String s, String s1);

    public native static String getCodeSalt(String s);

    public native static KnownPayload parseKnownPayload(String s);

    public native static BocWithHash codeToTvc(String s);

    public native static BocWithHash mergeTvc(String s, String s1);

    public native static DataAndCode splitTvc(String s);

    public native static InitData unpackInitData(AbiContract abiContract, String s);

    public native static PublicKey extractPublicKey(String s);

    public native static String unpackContractFields(AbiContract abiContract, String s, boolean b);

    public native static String unpackFromCell(String s, String s1, boolean b, AbiVersion abiVersion);

    public native static BocWithHash packIntoCell(String s, String s1, AbiVersion abiVersion);

    public native static ExpectedAddress getExpectedAddress(String s, AbiContract abiContract, byte b, PublicKey publicKey, String s1);

    public native static String getBocHash(String s);

    public void drop() {
        // The atomic swap to 0 means whichever call sees the handle first frees it, so a finalize
        // after an explicit drop does nothing.
        long ptr = this.pointer.getAndSet(0);
        if (ptr != 0) {
            this.dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    /**
     * Adopts an existing handle; with no public constructor, Java code outside the class cannot
     * create an instance.
     */
    private AbiUtils(long p) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(p);
    }
}
