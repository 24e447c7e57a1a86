/*
 * Callback contract: an implementer supplies a name and receives onStart and timestamped string
 * events.
 */
package com.walletconnect;

public interface EventSink {
    String getName();
    void onEvent(long timestamp, String data);
    void onStart();
}
