/*
 * A callback interface with one method that receives a CallbackResult.Payload; T is not referenced
 * by the method.
 */
package com.walletconnect;

public interface ResultCallback6<T> {

    void onResultReceived(CallbackResult.Payload result);
}
