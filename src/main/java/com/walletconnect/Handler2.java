/*
 * Declares one operation that takes a Request and returns an untyped result.
 */
package com.walletconnect;

public interface Handler2 {

    Object process(Request variable);
}
