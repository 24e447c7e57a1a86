/*
 * Single-method interface that supplies a SuppliedValue on request.
 */
package com.walletconnect;

public interface ValueSupplier2 {

    SuppliedValue getValue();
}
