package com.walletconnect

/** An error the node reported for a sent transaction, with its JSON-RPC code. */
class TransactionException(val code: Int, message: String?) : Exception(message)
