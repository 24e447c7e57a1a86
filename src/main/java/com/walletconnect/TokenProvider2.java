/*
 * Token source: fetch as a Task or directly, and refresh.
 */
package com.walletconnect;

public interface TokenProvider2 {

    Task<String> getTokenFlow();

    String getToken();

    void refresh();
}
