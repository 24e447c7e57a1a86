/*
 * Callback contract for a Message2 arriving and for an existing one changing.
 */
package com.walletconnect;

public interface MessageListener {
    void onMessageReceived(Message2 message);

    void onMessageUpdated(Message2 message);
}
