/*
 * A single constant list of 33 Ethereum JSON-RPC method names. It covers reads of blocks, logs,
 * balances, code, storage, proofs, transactions and receipts, plus calls, gas and fee queries,
 * filters, mining and two encryption-related methods. None of the entries is a signing or sending
 * method.
 */
package com.walletconnect;

import java.util.List;

public final class EthRpcMethods {
    public static final List<String> methods = kotlin.collections.CollectionsKt.listOf(new String[]{"eth_getBlockByHash", "eth_blockNumber", "eth_getBlockByNumber", "eth_getLogs", "eth_getBlockTransactionCountByHash", "eth_getBlockTransactionCountByNumber", "eth_getUncleCountByBlockHash", "eth_getUncleCountByBlockNumber", "eth_decrypt", "eth_getEncryptionPublicKey", "eth_syncing", "eth_call", "eth_estimateGas", "eth_createAccessList", "eth_gasPrice", "eth_maxPriorityFeePerGas", "eth_feeHistory", "eth_getFilterChanges", "eth_getFilterLogs", "eth_mining", "eth_hashrate", "eth_getWork", "eth_submitWork", "eth_submitHashrate", "eth_getBalance", "eth_getStorageAt", "eth_getTransactionCount", "eth_getCode", "eth_getProof", "eth_getTransactionByHash", "eth_getTransactionByBlockHashAndIndex", "eth_getTransactionByBlockNumberAndIndex", "eth_getTransactionReceipt"});
}
