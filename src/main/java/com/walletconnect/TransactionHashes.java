/*
 * Signs a transaction with web3j's TransactionEncoder, hashes the signed bytes with
 * HashFunctions.sha3 and can hex-encode the result. deriveChainId recovers a chain id from a
 * signature's v value.
 */
package com.walletconnect;

public final class TransactionHashes {

    private static final int CHAIN_ID_INC = 35;

    private static final int LOWER_REAL_V = 27;

    /**
     * A v of 27 or 28 carries no chain id and maps to 0. Otherwise EIP-155 gives v = chainId * 2 +
     * 35 or 36, so 37 and 38 both give 1 through integer division.
     */
    public static long deriveChainId(long j) {
        if (j == 27 || j == 28) {
            return 0L;
        }
        return (j - 35) / 2;
    }

    /**
     * The byte parameter limits the chain id to values a byte can hold.
     */
    public static byte[] generateTransactionHash(UnsignedTransaction transaction, byte chainId, KeyPairHolder keyPairFrom) {
        return HashFunctions.sha3(org.web3j.crypto.TransactionEncoder.signMessage(transaction, chainId, keyPairFrom));
    }

    public static byte[] generateTransactionHash(
            UnsignedTransaction transaction, KeyPairHolder keyPairFrom) {

        byte[] signedMessage = org.web3j.crypto.TransactionEncoder.signMessage(transaction, keyPairFrom);

        return HashFunctions.sha3(signedMessage);
    }

    public static String generateTransactionHashHexEncoded(
            UnsignedTransaction transaction, byte chainId, KeyPairHolder keyPairFrom) {

        byte[] transactionHashBytes =
                generateTransactionHash(transaction, chainId, keyPairFrom);
        return HexUtils.toHexString(transactionHashBytes);
    }

    public static String generateTransactionHashHexEncoded(
            UnsignedTransaction transaction, KeyPairHolder keyPairFrom) {

        byte[] transactionHashBytes =
                generateTransactionHash(transaction, keyPairFrom);
        return HexUtils.toHexString(transactionHashBytes);
    }
}
