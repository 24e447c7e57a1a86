package com.walletconnect;

/**
 * Callback notified when an operation fails.
 */
public interface FailureListener {
    /**
     * Called with the exception that made the operation fail.
     *
     * @param exception  An {@link Exception} describing the failure.
     */
    void onFailure(Exception exception);
}
