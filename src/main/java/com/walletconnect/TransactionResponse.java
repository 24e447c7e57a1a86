package com.walletconnect;

import java.util.Optional;

/**
 * Response whose transaction result is wrapped in an Optional, which is empty when the result is
 * null.
 */
public final class TransactionResponse extends AsyncResult<TransactionInfo> {
    public Optional<TransactionInfo> getTransaction() {
        return Optional.ofNullable(getResult());
    }
}
