/*
 * Callbacks for a token wallet subscription: balance changes and batches of found transactions.
 */
package digital.fenbenia.nekoton_ffi;

public interface TokenWalletSubscriptionHandler {

    void onBalanceChanged(String balance );

    void onTransactionsFound(TokenTransaction[] transactions, TransactionsBatchInfo batchInfo );


}
