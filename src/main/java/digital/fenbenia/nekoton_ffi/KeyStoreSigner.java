package digital.fenbenia.nekoton_ffi;

/**
 * Signer kinds passed to KeyStore.create and verifyData; each id equals its ordinal, 0 through 2.
 */
public enum KeyStoreSigner {
    ENCRYPTED_KEY(0),
    DERIVED_KEY(1),
    LEDGER_KEY(2);

    private final int id;

    KeyStoreSigner(int id) {
        this.id = id;
    }
}
