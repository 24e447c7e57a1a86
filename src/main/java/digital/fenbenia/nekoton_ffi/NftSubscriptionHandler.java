/*
 * Callbacks an Nft subscription reports to: found transaction batches, sent or expired messages,
 * and owner or manager changes.
 */
package digital.fenbenia.nekoton_ffi;

public interface NftSubscriptionHandler {
    void onTransactionsFound(NftTransaction[] transactions, TransactionsBatchInfo info);

    void onMessageSent(PendingTransaction pendingTransaction, Transaction transaction);

    void onMessageExpired(PendingTransaction pendingTransaction);

    void onManagerChanged(MsgAddressInt newManager);

    void onOwnerChanged(MsgAddressInt newOwner);
}
