/*
 * Two polling modes, MANUAL with id 0 and RELIABLE with id 1.
 */
package digital.fenbenia.nekoton_ffi;

public enum PollingMethod {
    MANUAL(0),
    RELIABLE(1);

    private final int id;

    PollingMethod(int id) {
        this.id = id;
    }
}
