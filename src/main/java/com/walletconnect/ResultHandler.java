/*
 * Callback that receives a call's request, its response and the final status together.
 */
package com.walletconnect;

public interface ResultHandler {
    void handle(CallRequest request, CallResponse response, CallStatus status);
}
