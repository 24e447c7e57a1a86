/*
 * The three outcomes a sent transaction's status check can report.
 */
package com.walletconnect

sealed class TransactionStatus {
    object Success : TransactionStatus()
    object Failed : TransactionStatus()
    object Pending : TransactionStatus()
}
