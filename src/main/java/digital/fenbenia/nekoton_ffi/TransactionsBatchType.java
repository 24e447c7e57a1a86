/*
 * Batch kinds reported by TransactionsBatchInfo, with ids 0 and 1.
 */
package digital.fenbenia.nekoton_ffi;

public enum TransactionsBatchType {
    OLD (0),
    NEW (1), ;

    private final int id;
    TransactionsBatchType(int id) { this.id = id; }
}
