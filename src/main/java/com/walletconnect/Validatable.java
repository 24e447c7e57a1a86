/*
 * Interface with a single isValid() check that implementers answer for their own state.
 */
package com.walletconnect;

public interface Validatable {
    boolean isValid();
}
