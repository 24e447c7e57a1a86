/*
 * List items for pending wallet transactions come in two kinds, approve and swap. Each wraps a
 * PendingTransactionDto and reports a fixed item type, 111 or 222, through getItemType. Both are
 * value classes whose equality needs the same subclass, an equal transaction and the same type.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public abstract class WalletTransactionItem implements ListItem2 {

    public static final class ApproveTransactionItem extends WalletTransactionItem {
        public final int itemType;
        public final PendingTransactionDto transaction;

        public ApproveTransactionItem(PendingTransactionDto pendingTransactionDto) {
            this.transaction = pendingTransactionDto;
            // Fixed for every approve item, while the swap item uses 222, so the two kinds never
            // share a type.
            this.itemType = 111;
        }

        @Override
        public final int getItemType() {
            return this.itemType;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ApproveTransactionItem)) {
                return false;
            }
            ApproveTransactionItem approveTransactionItem = (ApproveTransactionItem) obj;
            // An approve item never equals a swap item, even with the same transaction, because of
            // the instanceof check.
            return Intrinsics.areEqual(this.transaction, approveTransactionItem.transaction) && this.itemType == approveTransactionItem.itemType;
        }

        @Override
        public final int hashCode() {
            // Expects a non-null transaction. The hash is 31 times the transaction hash plus the
            // type, so a transaction hash of 10 gives 10·31 + 111 = 421.
            return Integer.hashCode(this.itemType) + (this.transaction.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "ApproveTransaction(transaction=" + this.transaction + ", itemType=" + this.itemType + ")";
        }
    }

    public static final class SwapTransactionItem extends WalletTransactionItem {
        public final int itemType;
        public final PendingTransactionDto transaction;

        public SwapTransactionItem(PendingTransactionDto pendingTransactionDto) {
            this.transaction = pendingTransactionDto;
            this.itemType = 222;
        }

        @Override
        public final int getItemType() {
            return this.itemType;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SwapTransactionItem)) {
                return false;
            }
            SwapTransactionItem swapTransactionItem = (SwapTransactionItem) obj;
            return Intrinsics.areEqual(this.transaction, swapTransactionItem.transaction) && this.itemType == swapTransactionItem.itemType;
        }

        @Override
        public final int hashCode() {
            // Same formula with 222, so a transaction hash of 10 gives 532.
            return Integer.hashCode(this.itemType) + (this.transaction.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "SwapTransaction(transaction=" + this.transaction + ", itemType=" + this.itemType + ")";
        }
    }
}
