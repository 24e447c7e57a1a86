/*
 * Token wallet contract versions, with explicit ids 0 and 1.
 */
package digital.fenbenia.nekoton_ffi;

public enum TokenWalletVersion {

    OLD_TIP_3V_4 (0),

    TIP_3 (1),
     ;

    private final int id;
    TokenWalletVersion(int id) { this.id = id; }
}
