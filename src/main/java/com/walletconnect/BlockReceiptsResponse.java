/*
 * Gives the block receipts result as an Optional, which is empty when the result is null.
 */
package com.walletconnect;

import java.util.List;
import java.util.Optional;

public final class BlockReceiptsResponse extends Response3<List<BlockReceipt>> {
    public Optional<List<BlockReceipt>> getBlockReceipts() {
        return Optional.ofNullable(getResult());
    }
}
