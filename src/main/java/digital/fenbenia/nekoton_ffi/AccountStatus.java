/*
 * Lists four account states, each tagged with a fixed int id from 0 to 3.
 */
package digital.fenbenia.nekoton_ffi;

public enum AccountStatus {
    UNINIT(0),
    FROZEN(1),
    ACTIVE(2),
    NONEXIST(3);

    AccountStatus(int i) {
        id = i;
    }

    private final int id;
}
