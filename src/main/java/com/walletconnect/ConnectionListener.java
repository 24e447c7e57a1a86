/*
 * Callbacks a connection reports: open, close, errors, progress counts and responses.
 */
package com.walletconnect;

public interface ConnectionListener {
    void onClose();

    void onError(ss4 request) throws zs4;

    void onOpen();

    void onProgress(int progress, long total);

    void onResponse(v22 channel, v27.d options);
}
