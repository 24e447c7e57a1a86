/*
 * Callbacks for a wallet subscription: changes to custodians, details, state and unconfirmed
 * multisig transactions, sent and expired messages, and batches of found transactions.
 */
package digital.fenbenia.nekoton_ffi;

public interface TonWalletSubscriptionHandler {

    void onCustodiansChanged(String[] newCustodians );

    void onDetailsChanged(TonWalletDetails newDetails );

    void onMessageExpired(PendingTransaction pendingTransaction );

    void onMessageSent(PendingTransaction pendingTransaction, Transaction transaction );

    void onStateChanged(ContractState newState );

    void onTransactionsFound(TonTransaction[] transactions, TransactionsBatchInfo batchInfo );

    void onUnconfirmedTransactionsChanged(MultisigPendingTransaction[] transactions );


}
