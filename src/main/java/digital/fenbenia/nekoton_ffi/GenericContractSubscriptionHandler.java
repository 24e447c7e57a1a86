/*
 * Receives subscription events: state changes, transaction batches, and pending transactions that
 * were sent or expired.
 */
package digital.fenbenia.nekoton_ffi;

public interface GenericContractSubscriptionHandler {
    void onStateChanged(ContractState state);
    void onTransactionsFound(Transaction[] transactions, TransactionsBatchInfo batchInfo);
    void onMessageSent(PendingTransaction pendingTransaction, Transaction transaction);
    void onMessageExpired(PendingTransaction pendingTransaction);
}
